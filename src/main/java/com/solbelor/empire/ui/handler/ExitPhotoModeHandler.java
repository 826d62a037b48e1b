/*
 * Frame task that leaves photo mode. It clears MainMenu's photo mode, calls flushPending, and
 * restarts the background music that EnterPhotoModeHandler paused.
 */
package com.solbelor.empire.ui.handler;

import com.solbelor.age.listener.FrameTask;
import com.solbelor.empire.audio.MusicPlayer;
import com.solbelor.empire.audio.SoundEffects;

final class ExitPhotoModeHandler extends FrameTask {
	@Override
	public final void execute() {
		SoundEffects.playSound(SoundEffects.clickButton);
		// This runs unconditionally, unlike enabling; pending items are flushed before the music
		// resumes.
		MainMenu.setPhotoMode(false);
		MainMenu.flushPending();
		MusicPlayer.playBgMusic();
	}
}
