/*
 * Applies TaskDialog updates on the handler's thread for the message codes its dialog posts. It
 * changes the goal text and the OK button label, then calls refreshTask.
 */
package com.solbelor.empire.ui.dialog;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.solbelor.empire.halloween.R;
import com.solbelor.util.ToastUtil;

final class TaskHandler extends Handler
{
    final TaskDialog owner;

    TaskHandler(final TaskDialog _owner)
    {
        super();
        this.owner = _owner;
    }

    @Override
    public final void handleMessage(Message msg)
    {
        // Messages:
        // 1:Done
        // 2:Accept(fetch new task)
        // 3:Refresh
        switch (msg.what)
        {
            case 1:
            {
                owner.goalView.setText(R.string.finish_goal);
                owner.refreshTask();
                ToastUtil.show(owner.context, R.string.task_finish);
                // This runs after refreshTask, which shows the skip button for special tasks, so a
                // finished special task does not keep offering skip.
                owner.skipButton.setVisibility(View.GONE);
                owner.okButton.setText(R.string.get_rewards);
                break;
            }
            case 2:
            {
                owner.goalView.setText(R.string.new_goal);
                owner.okButton.setText(R.string.ok);
                owner.refreshTask();
                // Closes the loading dialog that the OK or skip listener opened before starting
                // TaskLoadThread.
                owner.loadingDialog.dismiss();
                break;
            }
            case 3:
            {
                owner.refreshTask();
                break;
            }
        }
    }
}
