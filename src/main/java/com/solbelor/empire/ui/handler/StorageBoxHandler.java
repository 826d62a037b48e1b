/*
 * A frame task that plays the click sound and then acts on MainMenu.toggleButton's current frame
 * index, either setting GameState.round or opening UiManager.sharedStorageBox and reversing the
 * toggle.
 */
package com.solbelor.empire.ui.handler;

import com.solbelor.age.listener.FrameTask;
import com.solbelor.empire.audio.SoundEffects;
import com.solbelor.empire.state.GameState;
import com.solbelor.empire.ui.UiManager;

final class StorageBoxHandler extends FrameTask {
	@Override
	public final void execute() {
		SoundEffects.playSound(SoundEffects.clickButton);

		// Toggle state 0 resets round to 1; any other state shows the view and selects the toggle.
		if (MainMenu.toggleButton.getFrameIndex() == 0) {
			GameState.round = 1;
		} else {
			UiManager.sharedStorageBox.show();
			MainMenu.toggleButton.setReverse(true);
		}
	}
}
