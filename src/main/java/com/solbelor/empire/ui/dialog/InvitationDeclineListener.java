/*
 * Decline-button handler. An empty RecordCache only produces a no-invitation toast. Otherwise the
 * spinner is shown and an InvitationClearThread retracts all invitations in the background, and
 * InvitationHandler closes the spinner and dialog once the thread reports back. Unlike accepting,
 * declining has no friend-cap check.
 */
package com.solbelor.empire.ui.dialog;

import android.view.View;

import com.solbelor.empire.audio.SoundEffects;
import com.solbelor.empire.halloween.R;
import com.solbelor.empire.sync2.RecordCache;
import com.solbelor.util.ToastUtil;

final class InvitationDeclineListener implements View.OnClickListener
{
    final InvitationDialog dialog;

    InvitationDeclineListener(final InvitationDialog dialog)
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

            this.dialog.progressDialog.show();
            new InvitationClearThread(this.dialog).start();
        }
    }
}
