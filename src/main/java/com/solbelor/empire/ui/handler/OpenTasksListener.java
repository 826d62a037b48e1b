/*
 * A frame task that plays the click sound and shows UiManager.sharedTask, leaving the action bar
 * and every other menu as they are.
 */
package com.solbelor.empire.ui.handler;

import com.solbelor.age.listener.FrameTask;
import com.solbelor.empire.audio.SoundEffects;
import com.solbelor.empire.ui.UiManager;

final class OpenTasksListener extends FrameTask {
    @Override
    public final void execute() {
        SoundEffects.playSound(SoundEffects.clickButton);
        // Unlike the panel listeners, this shows the panel without checking for the tutorial.
        UiManager.sharedTask.show();
    }
}
