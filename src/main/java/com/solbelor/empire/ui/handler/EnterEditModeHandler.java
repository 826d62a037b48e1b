/*
 * Frame task that sets GameState.phase to 2 and round to 1, then refreshes the build queue counts
 * and has MainMenu enter game mode. It hides the photo button unless memory is low, and finally
 * shows the ImageCache.holdOnBuildingMoveText banner.
 */
package com.solbelor.empire.ui.handler;

import com.solbelor.age.listener.FrameTask;
import com.solbelor.empire.audio.SoundEffects;
import com.solbelor.empire.buildings.ImageCache;
import com.solbelor.empire.queue.BuildQueue;
import com.solbelor.empire.state.GameState;
import com.solbelor.empire.ui.dialog.ScrollingTextBanner;

final class EnterEditModeHandler extends FrameTask {
	@Override
	public final void execute() {
		SoundEffects.playSound(SoundEffects.clickButton);

		// Phase 2 is the value OkButtonHandler checks before returning to phase 1.
		GameState.phase = 2;
		GameState.round = 1;

		// Counts are refreshed before enterGameMode, so anything that mode shows reads current
		// queue numbers.
		BuildQueue.refreshCounts();
		MainMenu.enterGameMode();

		// The quit button is hidden only outside low-memory mode; in that mode its visibility is left as
		// is.
		if (!GameState.lowMemory) {
			MainMenu.photoButton.setVisible(false);
		}

		ScrollingTextBanner.show(ImageCache.holdOnBuildingMoveText);
	}
}
