/*
 * Gems button in ExpandDialog that sends the player to the shared gem shop after the click sound.
 */
package com.solbelor.empire.ui.dialog;

import android.view.View;

import com.solbelor.empire.audio.SoundEffects;
import com.solbelor.empire.ui.UiManager;

final class ExpandGemsListener implements View.OnClickListener
{
    final ExpandDialog dialog;

    ExpandGemsListener(final ExpandDialog dialog)
    {
        this.dialog = dialog;
    }


    @Override
    public final void onClick(final View v)
    {
        // UiManager.sharedPay is used without a null check, so it must be created before any tap.
        SoundEffects.playSound(SoundEffects.clickButton);

        // Tapping gems opens the gem shop and closes this dialog.
        UiManager.sharedPay.show();

        // dismiss
        dialog.dismiss();
    }
}
