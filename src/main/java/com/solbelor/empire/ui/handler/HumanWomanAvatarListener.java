/*
 * Frame task for the human woman avatar, with the same body as the other avatar tasks. It plays
 * the click sound and opens UiManager.sharedProfile under the shared tutorial check.
 */
package com.solbelor.empire.ui.handler;

import com.solbelor.age.listener.FrameTask;
import com.solbelor.empire.audio.SoundEffects;
import com.solbelor.empire.tutorial.MapScroller;
import com.solbelor.empire.state.GameState;
import com.solbelor.empire.ui.UiManager;

final class HumanWomanAvatarListener extends FrameTask {
	@Override
	public final void execute() {
		SoundEffects.playSound(SoundEffects.clickButton);
		// The image is shown outside the tutorial, or in it only if MapScroller mode is 3.
		if (!GameState.inTutorial || MapScroller.mode == 3) {
			UiManager.sharedProfile.show();
		}
	}
}
