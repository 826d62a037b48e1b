/*
 * Base class for HUD buttons drawn as BaseSprite frame animations. A subclass supplies the frames
 * and sets screenX and screenY. Each draw copies that position into the sprite's offsets before
 * the base sprite draws.
 */
package com.solbelor.empire.ui.buttons;

import android.graphics.Canvas;

import com.solbelor.age.anim.BaseSprite;
import com.solbelor.age.anim.FrameAnimation;

/**
 * Animated HUD button. screenX and screenY hold the screen position of its top-left corner,
 * already scaled by the subclass. The tap area is the rectangle of the last draw, so a button
 * takes no taps until it has been drawn once.
 */
public abstract class EffectButton extends BaseSprite {
	protected int screenX;
	protected int screenY;

	/**
	 * Each frame's delay is how many draws it stays on screen, so at least one frame needs a
	 * non-zero delay.
	 */
	protected final void setFrames(FrameAnimation[] frames) {
		addFrames(frames);
	}

	public final boolean containsPoint(int x, int y) {
		// Taps are tested against the bounds the sprite kept from its last draw.
		return bounds.contains(x, y);
	}

	@Override
	public void draw(Canvas canvas) {
		// The position is copied on every draw, so moving the button only takes a change to
		// screenX or screenY.
		offsetX = screenX;
		offsetY = screenY;
		super.draw(canvas);
	}
}
