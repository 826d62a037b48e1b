/*
 * Handles OK in the task dialog. For a finished task, it applies the record through GameHelper and
 * fetches the next task in the background. Otherwise it simply dismisses the dialog.
 */
package com.solbelor.empire.ui.dialog;

import android.view.View;

import com.solbelor.empire.audio.SoundEffects;
import com.solbelor.empire.helper.GameHelper;
import com.solbelor.empire.state.GameState;
import com.solbelor.empire.state.TaskRunner;

final class TaskOkListener implements View.OnClickListener
{
    final TaskDialog owner;

    TaskOkListener(final TaskDialog _owner)
    {
        super();
        this.owner = _owner;
    }

    @Override
    public final void onClick(View arg0)
    {
        SoundEffects.playSound(SoundEffects.clickButton);
        if (TaskRunner.isRunning()) // done
        {
            SoundEffects.playSound(SoundEffects.buildEnd);
            GameHelper.applyRecord(TaskRunner.currentTask);
            owner.loadingDialog.show();
            // Passing false makes TaskLoadThread call fetchTask(true). TaskHandler closes
            // loadingDialog when it handles message 2.
            new TaskLoadThread(owner, false).start();
            // Outside the tutorial, the dialog stays open behind the loading dialog. Otherwise it
            // is dismissed at once.
            if (!GameState.inTutorial)
            {
                return;
            }
        }
        owner.dismiss();
    }
}
