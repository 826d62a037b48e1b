/*
 * Accept-button handler for pending friend invitations. With nothing in RecordCache it shows a
 * no-invitation toast. While the friend count is below the cap, it shows the dialog's spinner and
 * starts an InvitationRefillThread, whose completion message lets InvitationHandler close the
 * dialog. At the cap it shows an error toast and starts nothing.
 */
package com.solbelor.empire.ui.dialog;

import android.view.View;

import com.solbelor.empire.audio.SoundEffects;
import com.solbelor.empire.halloween.R;
import com.solbelor.empire.state.GameState;
import com.solbelor.empire.state.PlayerData;
import com.solbelor.empire.sync2.RecordCache;
import com.solbelor.util.ToastUtil;

final class InvitationAcceptListener implements View.OnClickListener
{
    final InvitationDialog dialog;

    InvitationAcceptListener(final InvitationDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(final View v)
    {
        SoundEffects.playSound(SoundEffects.clickButton);
        if (RecordCache.isEmpty())
        {
            ToastUtil.show(this.dialog.getContext(), R.string.no_invitation);
        }
        else
        {
            // Accepting is blocked once friendCount reaches GameState.maxFriends. The refill thread
            // clamps any overshoot.
            if (PlayerData.friendCount < GameState.maxFriends)
            {
                this.dialog.progressDialog.show();
                new InvitationRefillThread(this.dialog).start();
            }
            else
            {
                ToastUtil.show(this.dialog.getContext(),
                        R.string.add_friend_max_error);
            }
        }
    }
}
