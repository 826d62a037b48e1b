/*
 * Handles the gift dialog's close button: plays the click sound and dismisses the dialog without
 * sending anything.
 */
package com.solbelor.empire.ui.dialog;

import android.view.View;

import com.solbelor.empire.audio.SoundEffects;

final class GiftCloseClickListener implements View.OnClickListener
{
    final GiftDialog dialog;

    GiftCloseClickListener(final GiftDialog dialog)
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
