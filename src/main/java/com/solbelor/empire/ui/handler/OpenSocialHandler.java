/*
 * A frame task that plays the click sound and opens UiManager.sharedSocial through show(), where
 * VisitFriendsHandler opens the same dialog through showTab.
 */
package com.solbelor.empire.ui.handler;

import com.solbelor.age.listener.FrameTask;
import com.solbelor.empire.audio.SoundEffects;
import com.solbelor.empire.ui.UiManager;

final class OpenSocialHandler extends FrameTask {
	@Override
	public final void execute() {
		SoundEffects.playSound(SoundEffects.clickButton);
		UiManager.sharedSocial.show();
		// Collapses the action bar after the frame is shown, as the other panel handlers do.
		MainMenu.actionBar.collapse();
	}
}
