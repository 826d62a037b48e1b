/*
 * Close-button handler for the market dialog. It plays the click sound and dismisses the dialog,
 * leaving the product untouched.
 */
package com.solbelor.empire.ui.dialog;

import android.view.View;

import com.solbelor.empire.audio.SoundEffects;

final class MarketCloseListener implements View.OnClickListener
{
    final MarketDialog dialog;

    MarketCloseListener(final MarketDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(final View v)
    {
        SoundEffects.playSound(SoundEffects.clickButton);
        this.dialog.dismiss();
    }
}
