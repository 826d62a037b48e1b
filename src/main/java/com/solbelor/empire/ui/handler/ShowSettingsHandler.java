/*
 * A frame task that, on each run, plays the click sound, shows UiManager.sharedToast and then
 * collapses MainMenu.actionBar; it reads no game state.
 */
package com.solbelor.empire.ui.handler;

import com.solbelor.age.listener.FrameTask;
import com.solbelor.empire.audio.SoundEffects;
import com.solbelor.empire.ui.UiManager;

final class ShowSettingsHandler extends FrameTask {
	@Override
	public final void execute() {
		SoundEffects.playSound(SoundEffects.clickButton);
		UiManager.sharedToast.show();
		// Shows the shared toast, then collapses the action bar like the other panel handlers.
		MainMenu.actionBar.collapse();
	}
}
