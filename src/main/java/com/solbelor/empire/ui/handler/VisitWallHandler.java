/*
 * A frame task that plays the click sound and opens UiManager.sharedWall for the PlayerSnapshot
 * uid, passing PlayerData.name as the second argument.
 */
package com.solbelor.empire.ui.handler;

import com.solbelor.age.listener.FrameTask;
import com.solbelor.empire.audio.SoundEffects;
import com.solbelor.empire.state.PlayerData;
import com.solbelor.empire.sync2.PlayerSnapshot;
import com.solbelor.empire.ui.UiManager;

final class VisitWallHandler extends FrameTask {
	@Override
	public final void execute() {
		SoundEffects.playSound(SoundEffects.clickButton);
		// Opens the visited player's wall; the own name is the title that new posts show as author.
		UiManager.sharedWall.showWall(PlayerSnapshot.uid, PlayerData.name);
	}
}
