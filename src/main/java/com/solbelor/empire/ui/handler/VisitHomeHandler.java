/*
 * A frame task that brings the player back to their own map. After the click sound it sets phase
 * 1, reloads PlayerData.savedGrid into MapManager, refreshes the corner HUD and menus, and turns
 * touch control off. It then clears speech bubbles, shows the welcome-back banner and sets up
 * tutorial stage 5 when the tutorial is on. Last it clears GameState.dirty and locked and starts a
 * HomeSyncThread, passing this task as its argument.
 */
package com.solbelor.empire.ui.handler;

import com.solbelor.age.listener.FrameTask;
import com.solbelor.empire.audio.SoundEffects;
import com.solbelor.empire.buildings.ImageCache;
import com.solbelor.empire.hud.CornerHud;
import com.solbelor.empire.tutorial.MapScroller;
import com.solbelor.empire.speech.Speeches;
import com.solbelor.empire.state.GameState;
import com.solbelor.empire.state.PlayerData;
import com.solbelor.empire.ui.dialog.ScrollingTextBanner;
import com.solbelor.empire.ui.hint.TouchController;
import com.solbelor.engine.map.MapManager;

final class VisitHomeHandler extends FrameTask {
	@Override
	public final void execute() {
		SoundEffects.playSound(SoundEffects.clickButton);

		// Phase 1 is the value OkButtonHandler returns to from phase 2.
		GameState.phase = 1;
		// The own grid saved before the visit comes back before the corner HUD and menus are refreshed.
		MapManager.loadGrid(PlayerData.savedGrid);

		CornerHud.updateCorners();
		MainMenu.showAll();
		TouchController.setEnabled(false);

		Speeches.clearBubbles();
		ScrollingTextBanner.show(ImageCache.welcomeBackText);
		if (GameState.inTutorial) {
			MapScroller.setupStage5();
		}

		// These are cleared before the sync starts, so only flags raised by HomeSyncThread
		// after its fetch remain set.
		GameState.dirty = false;
		GameState.locked = false;

		// The network fetch runs on its own thread, so execute returns without waiting for it.
		new HomeSyncThread(this).start();
	}
}
