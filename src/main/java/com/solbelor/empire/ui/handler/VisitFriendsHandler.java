/*
 * A frame task that plays the click sound and opens UiManager.sharedSocial through showTab with
 * tab 2 rather than through show.
 */
package com.solbelor.empire.ui.handler;

import com.solbelor.age.listener.FrameTask;
import com.solbelor.empire.audio.SoundEffects;
import com.solbelor.empire.ui.UiManager;

final class VisitFriendsHandler extends FrameTask {
	@Override
	public final void execute() {
		SoundEffects.playSound(SoundEffects.clickButton);
		// Shows the social dialog on its friends tab (2) after the click sound.
		UiManager.sharedSocial.showTab(2);
	}
}
