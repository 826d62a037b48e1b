/*
 * A frame task that plays the click sound and then shows UiManager.sharedKpsClient; like the
 * free-gems handler, it changes no other menu state.
 */
package com.solbelor.empire.ui.handler;

import com.solbelor.age.listener.FrameTask;
import com.solbelor.empire.audio.SoundEffects;
import com.solbelor.empire.ui.UiManager;

final class OpenKpsClientHandler extends FrameTask {
	@Override
	public final void execute() {
		SoundEffects.playSound(SoundEffects.clickButton);
		// Shows the KPS client's list of other games; the action bar is left expanded here.
		UiManager.sharedKpsClient.show();
	}
}
