/*
 * A frame task that plays the click sound and opens UiManager.sharedGift for the uid held in
 * PlayerSnapshot, which VisitWallHandler reads as well.
 */
package com.solbelor.empire.ui.handler;

import com.solbelor.age.listener.FrameTask;
import com.solbelor.empire.audio.SoundEffects;
import com.solbelor.empire.sync2.PlayerSnapshot;
import com.solbelor.empire.ui.UiManager;

final class VisitGiftHandler extends FrameTask {
	@Override
	public final void execute() {
		SoundEffects.playSound(SoundEffects.clickButton);
		// Opens the gift picker for the visited player, by the snapshot uid.
		UiManager.sharedGift.showFrom(PlayerSnapshot.uid);
	}
}
