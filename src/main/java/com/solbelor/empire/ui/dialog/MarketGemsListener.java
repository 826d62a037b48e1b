/*
 * Get-gems button handler. It plays the click sound, shows the shared pay dialog from UiManager,
 * then dismisses this market dialog so only the pay screen stays up.
 */
package com.solbelor.empire.ui.dialog;

import android.view.View;

import com.solbelor.empire.audio.SoundEffects;
import com.solbelor.empire.ui.UiManager;

final class MarketGemsListener implements View.OnClickListener
{
    final MarketDialog dialog;

    MarketGemsListener(final MarketDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(final View v)
    {
        SoundEffects.playSound(SoundEffects.clickButton);
        UiManager.sharedPay.show();
        this.dialog.dismiss();
    }
}
