/*
 * Displays the current TaskRunner task with its title, description, coin and XP rewards, progress
 * and an optional skip button. refreshTask fills those views from TaskRunner. onTaskCompleted,
 * onTaskChanged and onProgressChanged only post messages 1, 2 and 3 to a TaskHandler, which
 * changes the views when it handles them. The OK and skip listeners show loadingDialog and start a
 * TaskLoadThread, and handling message 2 closes it again. dismiss also drives the tutorial's
 * MapScroller steps.
 */
package com.solbelor.empire.ui.dialog;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solbelor.empire.buildings.ImageCache;
import com.solbelor.empire.halloween.R;
import com.solbelor.empire.helper.GameHelper;
import com.solbelor.empire.tutorial.MapScroller;
import com.solbelor.empire.state.GameState;
import com.solbelor.empire.state.TaskRunner;

public final class TaskDialog extends Dialog
{
    /**
     * Shown by the OK and skip listeners while a new task is fetched, and dismissed by TaskHandler
     * on message 2.
     */
    ProgressDialog loadingDialog;
    TextView goalView;
    Button okButton;
    Button skipButton;
    Context context;
    /**
     * Field initializers run before the constructor body, so the handler already exists when the
     * constructor calls onTaskCompleted. It is bound to the Looper of the thread that constructs
     * the dialog, and all three messages are handled there.
     */
    private Handler handler = new TaskHandler(this);
    private View commonBg;
    private TextView titleView;
    private TextView descView;
    private ImageView closeButton;
    private ImageView elderIcon;
    private ImageView coinIcon;
    private ImageView xpIcon;
    private TextView coinText;
    private TextView xpText;
    private TextView progressText;
    private RelativeLayout doneLayout;
    private RelativeLayout rewardLayout;

    public TaskDialog(Context context)
    {
        super(context, R.style.customized_dialog);
        setContentView(R.layout.task_dialog);
        this.context = context;
        loadingDialog = new ProgressDialog(getContext());
        loadingDialog.setMessage("Loading...");
        // This is use for resetting bg.
        commonBg = findViewById(R.id.common_bg);
        titleView = (TextView) findViewById(R.id.task_title);
        goalView = (TextView) findViewById(R.id.task_goal);
        descView = (TextView) findViewById(R.id.desc);
        closeButton = (ImageView) findViewById(R.id.btn_close);
        okButton = (Button) findViewById(R.id.btnOk);
        skipButton = (Button) findViewById(R.id.btnskip);
        elderIcon = (ImageView) findViewById(R.id.elder_icon);
        elderIcon.setImageBitmap(ImageCache.elderIcon);
        coinIcon = (ImageView) findViewById(R.id.reward_coin_img);
        coinIcon.setImageBitmap(ImageCache.coinIcon);
        xpIcon = (ImageView) findViewById(R.id.reward_xp_img);
        xpIcon.setImageBitmap(ImageCache.xpIcon);
        coinText = (TextView) findViewById(R.id.reward_coin_text);
        xpText = (TextView) findViewById(R.id.reward_xp_text);
        progressText = (TextView) findViewById(R.id.done_progress);
        doneLayout = (RelativeLayout) findViewById(R.id.done);
        rewardLayout = (RelativeLayout) findViewById(R.id.reward);
        commonBg.setBackgroundDrawable(ImageCache.dialogBgDrawable);
        okButton.setBackgroundDrawable(ImageCache.buttonBgDrawable);
        skipButton.setBackgroundDrawable(ImageCache.buttonBgDrawable);
        closeButton.setOnClickListener(new TaskCloseListener(this));
        okButton.setOnClickListener(new TaskOkListener(this));
        skipButton.setOnClickListener(new TaskSkipListener(this));
        // If the current task is already done, show it as finished.
        if (TaskRunner.currentTask != null && TaskRunner.isRunning())
        {
            // This only posts a message. refreshTask below fills the views first, and the
            // finished-task texts are applied later when the handler runs.
            onTaskCompleted();
        }
        refreshTask();
    }

    @Override
    protected final void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
    }

    @Override
    public final void show()
    {
        // reset bg
        commonBg.setBackgroundDrawable(ImageCache.dialogBgDrawable);
        okButton.setBackgroundDrawable(ImageCache.buttonBgDrawable);
        skipButton.setBackgroundDrawable(ImageCache.buttonBgDrawable);
        super.show();
    }

    final void refreshTask()
    {
        if (TaskRunner.currentTask != null)
        {
            titleView.setText(TaskRunner.currentTask.title);
            // The no-task branch hides these, so they are shown again for every task.
            descView.setVisibility(View.VISIBLE);
            doneLayout.setVisibility(View.VISIBLE);
            rewardLayout.setVisibility(View.VISIBLE);
            descView.setText(TaskRunner.currentTask.description);
            // Appending to a StringBuilder turns the number into text. TextView.setText with an
            // int argument would take a string resource id instead.
            coinText.setText(new StringBuilder().append(TaskRunner.currentTask.coinReward).toString());
            xpText.setText(new StringBuilder().append(TaskRunner.currentTask.xpReward).toString());
            String progress;
            // Type 3 tasks show their progress halved.
            if (TaskRunner.currentTask.type == 3)
            {
                // Progress is clamped at the goal and halved by integer division. With goal 10,
                // progress 7 shows 3/5 and progress 12 shows 5/5. A goal of 9 displays as 4.
                if (TaskRunner.progress >= TaskRunner.currentTask.goal)
                {
                    progress = new StringBuilder().append(TaskRunner.currentTask.goal / 2).append("/")
                                                  .append(TaskRunner.currentTask.goal / 2).toString();
                }
                else
                {
                    progress = new StringBuilder().append(TaskRunner.progress / 2).append("/")
                                                  .append(TaskRunner.currentTask.goal / 2).toString();
                }
            }
            else
            {
                // Other types show the raw count, clamped, so progress 12 against goal 10 displays
                // 10/10.
                if (TaskRunner.progress >= TaskRunner.currentTask.goal)
                {
                    progress = new StringBuilder().append(TaskRunner.currentTask.goal).append("/")
                                                  .append(TaskRunner.currentTask.goal).toString();
                }
                else
                {
                    progress = new StringBuilder().append(TaskRunner.progress).append("/")
                                                  .append(TaskRunner.currentTask.goal).toString();
                }
            }
            progressText.setText(progress);
            // skipable?
            if (TaskRunner.currentTask.isSpecial)
            {
                skipButton.setVisibility(View.VISIBLE);
            }
            else
            {
                skipButton.setVisibility(View.GONE);
            }
        }
        else
        {
            // With no task, the title comes from a string resource, and the task details and skip
            // button are hidden.
            titleView.setText(R.string.no_task);
            descView.setVisibility(View.INVISIBLE);
            doneLayout.setVisibility(View.INVISIBLE);
            rewardLayout.setVisibility(View.INVISIBLE);
            skipButton.setVisibility(View.GONE);
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Returning true consumes the search key; every other key, Back included, goes to the
        // default Dialog handling.
        if (GameHelper.isSearchKey(keyCode))
            return true;
        else
            return super.onKeyDown(keyCode, event);
    }

    // Notify Task is finished.
    public final void onTaskCompleted()
    {
        // Posting a message lets any thread report completion. The view changes then run on the
        // handler's thread.
        handler.sendEmptyMessage(1);
    }

    public final void onTaskChanged()
    {
        // Message 2 shows the new-goal text, resets the OK label, refreshes the views and closes
        // loadingDialog.
        handler.sendEmptyMessage(2);
    }

    public final void onProgressChanged()
    {
        // Message 3 only reruns refreshTask.
        handler.sendEmptyMessage(3);
    }

    @Override
    public final void dismiss()
    {
        // During GameState.inTutorial, dismissing also advances MapScroller. Sub-mode 100 moves to
        // 101, 102 sets up stage 6, and any other sub-mode is left alone.
        super.dismiss();
        // super.dismiss runs first, so the dialog is already closed when the tutorial step is set
        // up.
        if (GameState.inTutorial)
        {
            switch (MapScroller.subMode)
            {
                case 100:
                {
                    MapScroller.subMode = 101;
                    MapScroller.setupSubMode();
                    break;
                }
                case 102:
                {
                    MapScroller.setupStage6();
                    break;
                }
            }
        }
    }
}
