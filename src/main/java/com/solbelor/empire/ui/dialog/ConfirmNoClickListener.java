/*
 * Handles the No button of the sell confirmation: plays the click sound, refreshes the building
 * menu, then cancels the dialog without selling.
 */
package com.solbelor.empire.ui.dialog;

import android.view.View;

import com.solbelor.empire.audio.SoundEffects;
import com.solbelor.empire.ui.build.BuildingMenu;

final class ConfirmNoClickListener implements View.OnClickListener
{
    final ConfirmSellDialog dialog;

    ConfirmNoClickListener(final ConfirmSellDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(final View v)
    {
        // play sound
        SoundEffects.playSound(SoundEffects.clickButton);

        BuildingMenu.refresh();
        // Cancel rather than dismiss, the same call the back key makes.
        this.dialog.cancel();
    }
}
