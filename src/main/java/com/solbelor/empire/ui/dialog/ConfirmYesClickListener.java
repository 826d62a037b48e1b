/*
 * Handles the Yes button of the sell confirmation: plays the click sound, sells at the price
 * stored by setPrice, then cancels the dialog.
 */
package com.solbelor.empire.ui.dialog;

import android.view.View;

import com.solbelor.empire.audio.SoundEffects;
import com.solbelor.empire.ui.build.BuildingMenu;

final class ConfirmYesClickListener implements View.OnClickListener
{
    final ConfirmSellDialog dialog;

    ConfirmYesClickListener(final ConfirmSellDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(final View v)
    {
        // play sound
        SoundEffects.playSound(SoundEffects.clickButton);

        // Reads price at click time, so the latest setPrice value is the one sold at.
        BuildingMenu.sell(this.dialog.price);
        this.dialog.cancel();
    }
}
