/*
 * A frame task that plays the click sound, shows UiManager.sharedMessage and collapses the action
 * bar, in that order.
 */
package com.solbelor.empire.ui.handler;

import com.solbelor.age.listener.FrameTask;
import com.solbelor.empire.audio.SoundEffects;
import com.solbelor.empire.ui.UiManager;

final class OpenMessagesHandler extends FrameTask {
	@Override
	public final void execute() {
		SoundEffects.playSound(SoundEffects.clickButton);
		UiManager.sharedMessage.show();
		// Collapses the action bar after the message dialog is shown.
		MainMenu.actionBar.collapse();
	}
}
