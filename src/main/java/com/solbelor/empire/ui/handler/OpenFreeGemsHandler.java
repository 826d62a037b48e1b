/*
 * A frame task that plays the click sound and then shows UiManager.sharedFreeGems, changing no
 * other menu state.
 */
package com.solbelor.empire.ui.handler;

import com.solbelor.age.listener.FrameTask;
import com.solbelor.empire.audio.SoundEffects;
import com.solbelor.empire.ui.UiManager;

final class OpenFreeGemsHandler extends FrameTask {
	@Override
	public final void execute() {
		SoundEffects.playSound(SoundEffects.clickButton);
		// Shows the free-gems list; the action bar is left expanded here.
		UiManager.sharedFreeGems.show();
	}
}
