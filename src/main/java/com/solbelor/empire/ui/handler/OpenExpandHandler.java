/*
 * A frame task that, after the click sound, opens either the expand list or the max-land notice
 * according to PlayerData.mapSize, then collapses the action bar.
 */
package com.solbelor.empire.ui.handler;

import com.solbelor.age.listener.FrameTask;
import com.solbelor.empire.audio.SoundEffects;
import com.solbelor.empire.state.PlayerData;
import com.solbelor.empire.ui.UiManager;

final class OpenExpandHandler extends FrameTask {
	@Override
	public final void execute() {
		SoundEffects.playSound(SoundEffects.clickButton);

		// Stages below 42 show the list; stage 42 and above show the max-land notice instead.
		if (PlayerData.mapSize < 42) {
			// A mapSize of 41 still opens the list.
			UiManager.sharedExpand.show();
		} else {
			UiManager.sharedCommon.showMaxLand();
		}

		// The action bar collapses on both paths.
		MainMenu.actionBar.collapse();
	}
}
