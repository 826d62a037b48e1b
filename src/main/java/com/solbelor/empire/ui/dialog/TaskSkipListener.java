/*
 * Skips the current task by showing the loading dialog and starting a TaskLoadThread with reload
 * true, while the task dialog stays open.
 */
package com.solbelor.empire.ui.dialog;

import android.view.View;

import com.solbelor.empire.audio.SoundEffects;

final class TaskSkipListener implements View.OnClickListener
{
    final TaskDialog owner;

    TaskSkipListener(final TaskDialog _owner)
    {
        super();
        this.owner = _owner;
    }

    @Override
    public final void onClick(View v)
    {
        SoundEffects.playSound(SoundEffects.clickButton);
        owner.loadingDialog.show();
        new TaskLoadThread(owner, true).start();
    }
}
