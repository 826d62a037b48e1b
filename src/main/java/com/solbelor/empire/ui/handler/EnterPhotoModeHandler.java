/*
 * Frame task that turns on MainMenu's photo mode and pauses the background music.
 * ExitPhotoModeHandler undoes both, so the two tasks must stay paired.
 */
package com.solbelor.empire.ui.handler;

import com.solbelor.age.listener.FrameTask;
import com.solbelor.empire.audio.MusicPlayer;
import com.solbelor.empire.audio.SoundEffects;
import com.solbelor.empire.state.GameState;

final class EnterPhotoModeHandler extends FrameTask {
	@Override
	public final void execute() {
		SoundEffects.playSound(SoundEffects.clickButton);

		// Ignored in the tutorial: photo mode and music stay unchanged, though the click still
		// sounds.
		if (!GameState.inTutorial) {
			MainMenu.setPhotoMode(true);
			MusicPlayer.pauseBgMusic();
		}
	}
}
