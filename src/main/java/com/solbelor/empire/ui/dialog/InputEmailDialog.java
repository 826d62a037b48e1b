/*
 * Dialog where the player types an email address to invite. The constructor inflates the layout,
 * keeps the owning GameActivity, paints the name panel with the shared dialog background, and
 * wires the invite and close buttons. InputEmailInviteListener reads emailInput and then dismisses
 * the dialog. show repaints the background each time, and the search key is swallowed while the
 * dialog is open.
 */
package com.solbelor.empire.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.solbelor.empire.GameActivity;
import com.solbelor.empire.buildings.ImageCache;
import com.solbelor.empire.halloween.R;
import com.solbelor.empire.helper.GameHelper;

public final class InputEmailDialog extends Dialog
{
    // 控件
    private ImageView       closeButton;
    private RelativeLayout  nameLayout;
    private Button          inviteButton;
    EditText                emailInput;

    // 游戏Activity
    GameActivity            activity;

    public InputEmailDialog(final Context context)
    {
        super(context, R.style.customized_dialog);
        setContentView(R.layout.input_email_dialog);

        // 存储Activity, 供邀请按钮使用
        this.activity = (GameActivity) context;

        this.nameLayout = (RelativeLayout) findViewById(R.id.nameLayout);
        this.emailInput = (EditText) findViewById(R.id.inputEmail);
        this.inviteButton = (Button) findViewById(R.id.invite);
        this.closeButton = (ImageView) findViewById(R.id.btnClose);

        nameLayout.setBackgroundDrawable(ImageCache.dialogBgDrawable);

        inviteButton.setOnClickListener(new InputEmailInviteListener(this));
        closeButton.setOnClickListener(new InputEmailCloseListener(this));
    }

    @Override
    protected final void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final void show()
    {
        // The background is reapplied on every show, so a drawable replaced in ImageCache after
        // construction is picked up before the window appears.
        nameLayout.setBackgroundDrawable(ImageCache.dialogBgDrawable);
        super.show();
    }

    @Override
    public final boolean onKeyDown(final int keyCode, final KeyEvent event)
    {
        // Returning true consumes the search key so it never reaches Dialog's default key
        // handling; every other key passes through.
        if (GameHelper.isSearchKey(keyCode))
        {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
