/*
 * Dialog listing pending friend invitations, with accept, decline and close buttons. The list is
 * built from GameState.activeItems at construction and again on every show. Accept and decline
 * start background threads that report through the handler field. InvitationHandler then rechecks
 * tasks, hides the shared progressDialog and dismisses. dismiss is overridden so that closing by
 * button or by the handler clears RecordCache first.
 */
package com.solbelor.empire.ui.dialog;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;

import com.solbelor.empire.buildings.ImageCache;
import com.solbelor.empire.halloween.R;
import com.solbelor.empire.helper.GameHelper;
import com.solbelor.empire.state.GameState;
import com.solbelor.empire.sync2.RecordCache;
import com.solbelor.empire.ui.adapter.InvitationListAdapter;

public final class InvitationDialog extends Dialog
{
    // 控件
    private View                panel;
    private Button              acceptButton;
    private Button              declineButton;
    private ListView            invitationList;
    private ImageView           closeButton;

    // 跨线程通信前端
    Handler                     handler    = new InvitationHandler(this);

    // 进度条
    ProgressDialog              progressDialog;

    public InvitationDialog(final Context context)
    {
        super(context, R.style.customized_dialog);
        setContentView(R.layout.invitation_dialog);

        panel = findViewById(R.id.panel);

        progressDialog = new ProgressDialog(getContext());
        progressDialog.setMessage("Loading...");

        invitationList = (ListView) findViewById(R.id.invitation_item);

        acceptButton = (Button) findViewById(R.id.accept_button);
        declineButton = (Button) findViewById(R.id.decline_button);
        panel.setBackgroundDrawable(ImageCache.giftBgDrawable);

        acceptButton.setOnClickListener(new InvitationAcceptListener(this));
        declineButton.setOnClickListener(new InvitationDeclineListener(this));

        this.closeButton = (ImageView) findViewById(R.id.close_button);
        this.closeButton.setOnClickListener(new InvitationCloseListener(this));

        // The list is filled once here, so it already has rows before the first show.
        loadInvitations();
    }

    @Override
    public final void show()
    {
        super.show();
        // The panel is repainted after the window is shown, to pick up whatever drawable
        // ImageCache currently holds.
        panel.setBackgroundDrawable(ImageCache.giftBgDrawable);

        loadInvitations();
    }

    private void loadInvitations()
    {
        // set adapter, on a copy: accept and decline take rows off GameState.activeItems on their
        // background threads while the list still shows
        InvitationListAdapter adapter = new InvitationListAdapter(getContext(),
                new java.util.ArrayList(GameState.activeItems));
        invitationList.setAdapter(adapter);
    }

    @Override
    public final boolean onKeyDown(final int keyCode, final KeyEvent event)
    {
        if (GameHelper.isSearchKey(keyCode))
        {
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void dismiss()
    {
        // RecordCache is cleared before the window goes away on every dismiss, whether it comes
        // from the close button or from InvitationHandler after accept or decline.
        RecordCache.clear();
        super.dismiss();
    }
}
