package com.solbelor.empire.ui.dialog;

import android.view.View;

import com.solbelor.empire.audio.SoundEffects;

final class TaskCloseListener implements View.OnClickListener
{
    final TaskDialog owner;

    TaskCloseListener(final TaskDialog _owner)
    {
        super();
        this.owner = _owner;
    }

    @Override
    public final void onClick(View arg0)
    {
        SoundEffects.playSound(SoundEffects.clickButton);
        // This goes through TaskDialog.dismiss, so the tutorial's MapScroller step still runs.
        owner.dismiss();
    }
}
