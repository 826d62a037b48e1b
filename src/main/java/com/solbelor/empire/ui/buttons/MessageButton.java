/*
 * An animated notice button at (733, 77), scaled by ScreenMetrics. GameState.dirty controls both
 * its visibility and its tap handling. A tap picks a message dialog tab from GameState.locked and
 * zeroes the matching NetworkState counter. It then clears both flags, so the button is gone on
 * the next draw and ignores later taps until something sets dirty again.
 */
package com.solbelor.empire.ui.buttons;

import android.graphics.Canvas;

import com.solbelor.age.anim.FrameAnimation;
import com.solbelor.age.anim.FrameUtils;
import com.solbelor.age.framework.display.ScreenMetrics;
import com.solbelor.empire.buildings.ImageCache;
import com.solbelor.empire.network.sync.NetworkState;
import com.solbelor.empire.state.GameState;
import com.solbelor.empire.ui.UiManager;
import com.solbelor.empire.ui.handler.MainMenu;

public final class MessageButton extends EffectButton {
	/**
	 * With scaleX 2.0 this gives an x of 1466 px.
	 */
	private static final int scaledX = (int) (733.0f * ScreenMetrics.scaleX);
	private static final int scaledY = (int) (77.0f * ScreenMetrics.scaleY);

	private FrameAnimation[] frames;
	private int[] frameCounts = { 1, 1, 1, 1, 2, 4 };

	public MessageButton() {
		frames = FrameUtils.createFrames(ImageCache.messageFrames, frameCounts);
		setFrames(frames);
		this.screenX = scaledX;
		this.screenY = scaledY;
	}

	/**
	 * Both branches clear locked and dirty, which hides the button, and restore the top buttons.
	 * locked selects tab 1 and resets wallUsesLeft; otherwise tab 3 and newsUsesLeft.
	 */
	public final boolean onTouch(int x, int y) {
		if (GameState.dirty && containsPoint(x, y)) {
			// locked is read here before either branch clears it. Clearing it earlier would always
			// send the tap to tab 3.
			if (GameState.locked) {
				NetworkState.wallUsesLeft = 0;
				UiManager.sharedMessage.showTab(1);
				GameState.locked = false;
				GameState.dirty = false;
				MainMenu.showTopButtons();
				return true;
			} else {
				NetworkState.newsUsesLeft = 0;
				UiManager.sharedMessage.showTab(3);
				GameState.locked = false;
				GameState.dirty = false;
				MainMenu.showTopButtons();
				return true;
			}
		}
		return false;
	}

	/**
	 * Gating on the same flag as onTouch keeps an invisible button from consuming taps.
	 */
	@Override
	public final void draw(Canvas canvas) {
		if (GameState.dirty) {
			super.draw(canvas);
		}
	}
}
