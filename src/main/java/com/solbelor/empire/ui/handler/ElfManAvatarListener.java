/*
 * One of four avatar frame tasks, elf and human, man and woman, with the same body. Each opens
 * UiManager.sharedProfile behind the same tutorial check, so a change to that check has to be made
 * in all four classes.
 */
package com.solbelor.empire.ui.handler;

import com.solbelor.age.listener.FrameTask;
import com.solbelor.empire.audio.SoundEffects;
import com.solbelor.empire.state.GameState;
import com.solbelor.empire.tutorial.MapScroller;
import com.solbelor.empire.ui.UiManager;

final class ElfManAvatarListener extends FrameTask {
    @Override
    public final void execute() {
        SoundEffects.playSound(SoundEffects.clickButton);
        // The click sound always plays. The panel opens only out of the tutorial, or when MapScroller
        // mode is 3.
        if (!GameState.inTutorial || MapScroller.mode == 3) {
            UiManager.sharedProfile.show();
        }
    }
}
