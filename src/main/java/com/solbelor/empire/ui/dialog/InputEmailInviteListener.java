/*
 * Invite-button handler. It reads the typed text and passes it to GameHelper.inviteContacts with
 * the dialog's activity when the check below accepts it. The dialog is dismissed in every case, so
 * a rejected address closes the dialog without any message.
 */
package com.solbelor.empire.ui.dialog;

import android.view.View;

import com.solbelor.empire.audio.SoundEffects;
import com.solbelor.empire.helper.GameHelper;
import com.solbelor.util.StringUtil;

final class InputEmailInviteListener implements View.OnClickListener
{
    final InputEmailDialog dialog;

    InputEmailInviteListener(InputEmailDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(final View v)
    {
        SoundEffects.playSound(SoundEffects.clickButton);
        final String email = dialog.emailInput.getText().toString();
        // 邮件地址不为空且格式有效时才发出邀请
        if (!StringUtil.isEmpty(email) && StringUtil.isValidEmail(email))
        {
            GameHelper.inviteContacts(dialog.activity, email);
        }
        dialog.dismiss();
    }
}
