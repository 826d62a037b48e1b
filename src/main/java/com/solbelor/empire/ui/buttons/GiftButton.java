package com.solbelor.empire.ui.buttons;

import android.graphics.Canvas;

import com.solbelor.age.anim.FrameAnimation;
import com.solbelor.age.anim.FrameUtils;
import com.solbelor.age.framework.display.ScreenMetrics;
import com.solbelor.empire.buildings.ImageCache;
import com.solbelor.empire.state.GameState;
import com.solbelor.empire.ui.UiManager;

/**
 * Drawn and tappable only while GameState.hasTasks. A tap opens the message dialog's gift tab.
 */
public final class GiftButton extends EffectButton {
	/**
	 * The position follows ScreenMetrics scaling; scaleX 2.0 gives a screenX of 70 px.
	 */
	private static final int scaledX = (int) (35.0f * ScreenMetrics.scaleX);
	private static final int scaledY = (int) (202.0f * ScreenMetrics.scaleY);

	private FrameAnimation[] frames;
	private int[] frameCounts = { 1, 1, 1, 1, 2, 4 };

	public GiftButton() {
		frames = FrameUtils.createFrames(ImageCache.giftFrames, frameCounts);
		setFrames(frames);
		this.screenX = scaledX;
		this.screenY = scaledY;
	}

	public final boolean onTouch(int x, int y) {
		if (GameState.hasTasks && containsPoint(x, y)) {
			UiManager.sharedMessage.showTab(2);
			return true;
		}
		return false;
	}

	@Override
	public final void draw(Canvas canvas) {
		if (GameState.hasTasks) {
			super.draw(canvas);
		}
	}
}
