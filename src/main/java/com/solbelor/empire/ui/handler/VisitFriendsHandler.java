package com.solbelor.empire.ui.handler;

import com.solbelor.age.listener.FrameTask;
import com.solbelor.empire.audio.SoundEffects;
import com.solbelor.empire.ui.UiManager;

final class VisitFriendsHandler extends FrameTask {
	@Override
	public final void execute() {
		SoundEffects.playSound(SoundEffects.clickButton);
		// Shows page 2 of the shared frame after the click sound.
		UiManager.sharedSocial.showTab(2);
	}
}
