/*
 * Frame task that plays the click sound, posts code 5 to GameState.handler when one is set, and
 * collapses MainMenu's action bar in every case.
 */
package com.solbelor.empire.ui.handler;

import com.solbelor.age.listener.FrameTask;
import com.solbelor.empire.audio.SoundEffects;
import com.solbelor.empire.state.GameState;

final class HelpButtonHandler extends FrameTask {
	@Override
	public final void execute() {
		SoundEffects.playSound(SoundEffects.clickButton);
		// Message 5 is sent only if a handler is set; the action bar collapses either way.
		if (GameState.handler != null) {
			GameState.handler.sendEmptyMessage(5);
		}
		MainMenu.actionBar.collapse();
	}
}
