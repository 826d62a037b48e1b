/*
 * A frame task that plays the click sound, marks MainMenu for a pending refresh, then steps the
 * screenshot zoom through ScreenshotHelper.
 */
package com.solbelor.empire.ui.handler;

import com.solbelor.age.listener.FrameTask;
import com.solbelor.empire.audio.SoundEffects;
import com.solbelor.empire.helper.ScreenshotHelper;

final class PhotoZoomHandler extends FrameTask {
	@Override
	public final void execute() {
		SoundEffects.playSound(SoundEffects.clickButton);
		// Marks the map for re-centring, which flushPending does when photo mode ends.
		MainMenu.markPendingRefresh();
		ScreenshotHelper.stepZoom();
	}
}
