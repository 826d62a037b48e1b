package com.solbelor.age.sprite;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

public final class TextSprite extends SpriteNode {

	private Paint paint2;
	private String text;

	/**
	 * A given paint fully replaces the default 20 px paint. text may still end up null.
	 */
	public TextSprite(String text, int x, int y, Paint paint) {
		super(x, y, 0, 0);
		this.paint2 = new Paint();
		this.text = "";
		if (this.text != null)
			this.text = text;
		paint2.setTextSize(20);
		paint2.setColor(Color.parseColor("#fff8fb05"));
		paint2.setAntiAlias(true);
		if (paint != null) {
			this.paint2 = paint;
		}
	}

	public final void setText(String s) {
		text = s;
	}

	/**
	 * drawText takes a baseline, so adding the text size puts the text's top near y.
	 */
	public final void onDraw(Canvas canvas) {
		if (text != null) {
			canvas.drawText(text, x, y + this.paint2.getTextSize(), paint2);
		}
	}

	public final void onTap() {
	}

	public final void update() {
	}

}
