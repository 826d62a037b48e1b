/*
 * Draws a string at x with y as its top, since the baseline is y plus the text size.
 */
package com.solbelor.age.sprite;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

public final class TextSprite extends SpriteNode {

	private Paint textPaint;
	private String text;

	public TextSprite(String text, int x, int y, Paint paint) {
		super(x, y, 0, 0);
		this.textPaint = new Paint();
		this.text = "";
		// text was just set to "", so the argument is always taken, even null, and onDraw then
		// draws nothing.
		if (this.text != null)
			this.text = text;
		textPaint.setTextSize(20);
		textPaint.setColor(Color.parseColor("#fff8fb05"));
		textPaint.setAntiAlias(true);
		if (paint != null) {
			// A given paint replaces the 20 px default.
			this.textPaint = paint;
		}
	}

	public final void setText(String s) {
		text = s;
	}

	public final void onDraw(Canvas canvas) {
		if (text != null) {
			canvas.drawText(text, x, y + this.textPaint.getTextSize(), textPaint);
		}
	}

	public final void onTap() {
	}

	public final void update() {
	}

}
