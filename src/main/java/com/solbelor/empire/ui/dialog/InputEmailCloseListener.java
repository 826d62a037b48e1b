/*
 * Close-button handler for the email invite dialog. It plays the click sound and dismisses the
 * dialog without sending anything.
 */
package com.solbelor.empire.ui.dialog;

import android.view.View;

import com.solbelor.empire.audio.SoundEffects;

final class InputEmailCloseListener implements View.OnClickListener
{
    final InputEmailDialog dialog;

    InputEmailCloseListener(InputEmailDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(final View v)
    {
        SoundEffects.playSound(SoundEffects.clickButton);
        dialog.dismiss();
    }
}
