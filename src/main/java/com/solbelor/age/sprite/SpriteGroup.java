/*
 * A container node with empty onDraw, update and onTap; SpriteNode.draw still renders its
 * children.
 */
package com.solbelor.age.sprite;

import android.graphics.Canvas;

public final class SpriteGroup extends SpriteNode {
	public SpriteGroup() {
		super((byte) 0);
	}

	public final void attachChild(SpriteNode sprite) {
		// Unlike addChild, this sets no offsets, position or index.
		sprite.setParent(this);
		children.add(sprite);
	}

	public final void onDraw(Canvas canvas) {
		// ignore this.
	}

	public final void update() {
		// ignore this.
	}

	public final void onTap() {
		// ignore.
	}

}
