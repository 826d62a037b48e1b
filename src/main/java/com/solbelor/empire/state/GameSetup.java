/*
 * Creates the four shared Paint objects and stores them in static fields for drawing code to read;
 * until init runs they are null.
 */
package com.solbelor.empire.state;

import android.graphics.Color;
import android.graphics.Paint;

/**
 * The paints shared by the HUD, the speech bubbles and the building labels. init must run before
 * MainMenu.init (inside ImageCache.loadAll) and before the first speech bubble.
 */
public final class GameSetup {
	public static Paint textPaint;
	public static Paint namePaint;
	public static Paint bubblePaint;
	public static Paint labelPaint;

	public static void init() {
		// Sizes are in raw pixels, like ImageCache.titlePaint.
		textPaint = new Paint();
		textPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
		textPaint.setTextSize(16);
		textPaint.setColor(Color.parseColor("#873820"));

		// Paint's copy constructor takes textPaint's flags, size and colour, so namePaint is the
		// same text in fake bold; it must follow the textPaint setup above.
		namePaint = new Paint(textPaint);
		namePaint.setFakeBoldText(true);

		bubblePaint = new Paint();
		bubblePaint.setFlags(Paint.ANTI_ALIAS_FLAG);
		// FILL paints the bubble's interior with no stroked outline.
		bubblePaint.setStyle(Paint.Style.FILL);
		bubblePaint.setColor(Color.WHITE);

		// Centred on the 104 px path that PathLabel lays over the name background.
		labelPaint = new Paint();
		labelPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
		labelPaint.setTextSize(14);
		// With CENTER alignment, the x passed to a draw call is the middle of the text.
		labelPaint.setTextAlign(Paint.Align.CENTER);
		labelPaint.setColor(Color.WHITE);
	}
}
