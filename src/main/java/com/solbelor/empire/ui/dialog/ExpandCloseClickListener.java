/*
 * Close button for ExpandDialog. It plays the click sound and then dismisses the dialog.
 */
package com.solbelor.empire.ui.dialog;

import android.view.View;

import com.solbelor.empire.audio.SoundEffects;

final class ExpandCloseClickListener implements View.OnClickListener
{
    /**
     * Bound to one dialog when the listener is built.
     */
    final ExpandDialog dialog;

    ExpandCloseClickListener(final ExpandDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(final View v)
    {
        SoundEffects.playSound(SoundEffects.clickButton);

        // Plain close; no purchase or reload happens.
        dialog.dismiss();
    }
}
