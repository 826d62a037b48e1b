/*
 * A frame task that plays the click sound and then acts on GameState.phase, which it shares with
 * the other handlers. From phase 2 it moves to phase 1: it makes the menu buttons visible again
 * and clears the map caches, the building menu, any picked object, idle slots and speech bubbles.
 * In phase 1 it clears MainMenu.dialogShown, hides the tooltip and turns the touch controller off.
 * TaskRunner.checkTask always runs last.
 */
package com.solbelor.empire.ui.handler;

import com.solbelor.age.listener.FrameTask;
import com.solbelor.empire.audio.SoundEffects;
import com.solbelor.empire.speech.Spawner;
import com.solbelor.empire.speech.Speeches;
import com.solbelor.empire.state.GameState;
import com.solbelor.empire.state.TaskRunner;
import com.solbelor.empire.ui.build.BuildingMenu;
import com.solbelor.empire.ui.hint.Tooltip;
import com.solbelor.empire.ui.hint.TouchController;
import com.solbelor.engine.map.MapManager;

final class OkButtonHandler extends FrameTask {
	@Override
	public final void execute() {
		SoundEffects.playSound(SoundEffects.clickButton);

		// Phase 2, set by EnterEditModeHandler, returns to phase 1 and restores the menu buttons.
		if (GameState.phase == 2) {
			GameState.phase = 1;

			MainMenu.actionBar.setVisible(true);
			MainMenu.dialogButton.setVisible(true);

			// Help and quit reappear only when not connected and outside low-memory mode, respectively.
			if (!GameState.connected) {
				MainMenu.taskButton.setVisible(true);
			}
			if (!GameState.lowMemory) {
				MainMenu.photoButton.setVisible(true);
			}

			MainMenu.hideSettings();
			MainMenu.showTopButtons();
			MainMenu.submitPending();
			MainMenu.resetToggle();

			MapManager.clearCaches();
			BuildingMenu.hide();
			// The pick is cancelled only when an object is actually picked.
			if (MapManager.getPickedObject() != null) {
				MapManager.cancelPick();
			}
			Spawner.refreshIdleSlots();
			Speeches.clearBubbles();
		} else if (GameState.phase == 1) {
			// This undoes OpenBuildingDialogListener, which sets this flag to true when it shows
			// the building dialog.
			MainMenu.dialogShown = false;
			Tooltip.hide();
			TouchController.setEnabled(false);
		}

		// The task check runs after either branch and for any other phase value.
		TaskRunner.checkTask();
	}
}
