/*
 * A frame task that starts a ScreenshotHelper capture and plays the screenshot sound; it is the
 * one handler here that plays no click.
 */
package com.solbelor.empire.ui.handler;

import com.solbelor.age.listener.FrameTask;
import com.solbelor.empire.audio.SoundEffects;
import com.solbelor.empire.helper.ScreenshotHelper;

final class TakeScreenshotHandler extends FrameTask {
	@Override
	public final void execute() {
		// Starts the capture, then plays the screenshot sound in place of a click.
		ScreenshotHelper.beginCapture();
		SoundEffects.playSound(SoundEffects.screenshots);
	}
}
