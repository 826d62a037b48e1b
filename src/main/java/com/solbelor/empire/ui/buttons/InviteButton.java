/*
 * An animated button placed at (35, 120) scaled by ScreenMetrics, with its frames built from
 * ImageCache.inviteFrames. Hit testing and drawing come from EffectButton. Touch and draw check
 * the same flag, so the button never takes a tap while it is hidden.
 */
package com.solbelor.empire.ui.buttons;

import android.graphics.Canvas;

import com.solbelor.age.anim.FrameAnimation;
import com.solbelor.age.anim.FrameUtils;
import com.solbelor.age.framework.display.ScreenMetrics;
import com.solbelor.empire.buildings.ImageCache;
import com.solbelor.empire.state.GameState;
import com.solbelor.empire.ui.UiManager;

/**
 * Drawn and tappable only while GameState.connected. A tap opens the invitation dialog.
 */
public final class InviteButton extends EffectButton {
	/**
	 * The position follows ScreenMetrics scaling; scaleY 2.0 makes screenY 240 px.
	 */
	private static final int scaledX = (int) (35.0f * ScreenMetrics.scaleX);
	/**
	 * The x offset scales the same way, so scaleX 2.0 gives 70 px.
	 */
	private static final int scaledY = (int) (120.0f * ScreenMetrics.scaleY);

	private FrameAnimation[] frames;
	private int[] frameCounts = { 2, 3, 2, 3 };

	public InviteButton() {
		frames = FrameUtils.createFrames(ImageCache.inviteFrames, frameCounts);
		setFrames(frames);
		this.screenX = scaledX;
		this.screenY = scaledY;
	}

	/**
	 * Returns true only when the tap is consumed, and TouchZones.handleTouch then tries no further
	 * buttons. While disconnected it returns false even for points inside the bounds.
	 */
	public final boolean onTouch(int x, int y) {
		if (GameState.connected && containsPoint(x, y)) {
			UiManager.sharedInvitation.show();
			return true;
		}
		return false;
	}

	@Override
	public final void draw(Canvas canvas) {
		if (GameState.connected) {
			super.draw(canvas);
		}
	}
}
