package com.solbelor.empire.ui.dialog;

import android.view.View;

import com.solbelor.empire.audio.SoundEffects;

final class CloseClickListener implements View.OnClickListener
{
    final ExpandDialog dialog;

    CloseClickListener(final ExpandDialog dialog)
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
