/*
 * Coins button in ExpandDialog that sends the player to the shared coin shop after the click
 * sound.
 */
package com.solbelor.empire.ui.dialog;

import android.view.View;

import com.solbelor.empire.audio.SoundEffects;
import com.solbelor.empire.ui.UiManager;

final class ExpandCoinsListener implements View.OnClickListener
{
    final ExpandDialog dialog;

    ExpandCoinsListener(final ExpandDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(final View v)
    {
        // UiManager.sharedBuyCoin is used without a null check, so it must be created before any
        // tap.
        SoundEffects.playSound(SoundEffects.clickButton);

        // Tapping coins opens the coin shop and closes this dialog.
        UiManager.sharedBuyCoin.show();

        // dismiss
        dialog.dismiss();
    }
}
