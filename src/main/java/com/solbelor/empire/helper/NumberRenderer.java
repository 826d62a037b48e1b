/*
 * Queues floating numbers at map positions and paints them each frame through two TextRenderer
 * instances, a big font and a small font. init must run before any other method, because both
 * fonts stay null until then; it also scales the row spacing to the screen. Each queueing method
 * first turns world coordinates into screen coordinates in the shared screenX/screenY fields, then
 * adds one to three lines of text, each a row below the last. draw advances and paints both
 * queues.
 */
package com.solbelor.empire.helper;

import android.graphics.Canvas;

import com.solbelor.age.bitmap.TextRenderer;
import com.solbelor.age.framework.display.ScreenMetrics;
import com.solbelor.empire.buildings.ImageCache;
import com.solbelor.engine.map.MapViewport;

public final class NumberRenderer {
	/**
	 * Style arrays handed to bigNumberFont.addText; the first element differs per style.
	 */
	private static final int[] bigFrameBonus = new int[] { 2, 0 };
	private static final int[] bigFrameNormal = new int[] { 1, 0 };
	private static final int[] bigFrameSpecialA = new int[] { 3, 0 };
	private static final int[] bigFrameSpecialB = new int[] { 4, 0 };

	/**
	 * Style arrays for smallNumberFont.addText; the same numbers as the big set map to different
	 * names here.
	 */
	private static final int[] smallFrameNormal = new int[] { 1, 0 };
	private static final int[] smallFrameSpecialA = new int[] { 2, 0 };
	private static final int[] smallFrameBonus = new int[] { 3, 0 };
	private static final int[] smallFrameSpecialB = new int[] { 4, 0 };

	private static TextRenderer smallNumberFont;

	private static TextRenderer bigNumberFont;

	/**
	 * Vertical gap in pixels between stacked lines; 30 until init replaces it with a scaled value.
	 */
	private static int rowOffset = 30;
	/**
	 * Scratch results of computeScreenPosition, written at the start of every queueing method and
	 * read right after.
	 */
	private static int screenX, screenY;

	/**
	 * Subtracts the viewport origin and truncates with the int cast, e.g. worldX 250.7 with viewX
	 * 100 gives screenX 150.
	 */
	private static void computeScreenPosition(final float worldX,
			final float worldY) {
		screenX = (int) (worldX - MapViewport.viewX);
		screenY = (int) (worldY - MapViewport.viewY);
	}

	public static void draw(final Canvas canvas) {
		// Both queues are updated before either is painted, so each frame draws the advanced
		// state.
		smallNumberFont.update();
		bigNumberFont.update();

		smallNumberFont.draw(canvas);
		bigNumberFont.draw(canvas);
	}

	public static void drawCombatText(final int numberType, final float posX,
			final float posY, final int bigNumber, final int smallNumber,
			final int extra, final int waitTime, final boolean bonusHarvest) {
		computeScreenPosition(posX, posY);

		// A bonus harvest shows bigNumber even when it is zero; otherwise a zero big number is
		// skipped.
		if (bonusHarvest) {
			bigNumberFont.addText(screenX, screenY, bigFrameBonus, bigNumber
					+ "");
		} else if (bigNumber != 0) {
			bigNumberFont.addText(screenX, screenY, bigFrameNormal,
					bigNumber + "");
		}
		// Type 1 shows smallNumber on the second row; any other type shows waitTime there and
		// ignores smallNumber.
		if (numberType == 1) {
			smallNumberFont.addText(screenX, screenY + rowOffset,
					smallFrameSpecialA, smallNumber + "");
		} else {
			smallNumberFont.addText(screenX, screenY + rowOffset,
					smallFrameSpecialB, waitTime + "");
		}
		// Example: type 2, bigNumber 0, no bonus, waitTime 5, extra 3 gives no top line, "5" one
		// row down and "3" two rows down.
		if (extra != 0) {
			smallNumberFont.addText(screenX, screenY + 2 * rowOffset,
					smallFrameBonus, extra + "");
		}
	}

	public static void drawCombatTextSimple(final int numberType,
			final float posX, final float posY, final int bigNumber,
			final int smallNumber, final int bigNegative) {
		computeScreenPosition(posX, posY);

		// Type 1 always shows bigNumber, even zero; other types show bigNegative only when it is
		// non-zero.
		if (numberType == 1) {
			bigNumberFont.addText(screenX, screenY, bigFrameSpecialA, bigNumber
					+ "");
		} else {
			if (bigNegative != 0) {
				bigNumberFont.addText(screenX, screenY, bigFrameSpecialB,
						bigNegative + "");
			}
		}
		if (smallNumber != 0) {
			smallNumberFont.addText(screenX, screenY + rowOffset,
					smallFrameNormal, smallNumber + "");
		}
	}

	/**
	 * Both values use the small font, the first on the top row and the second one row below.
	 */
	public static void drawPair(final float posX, final float posY,
			final int big, final int small) {
		computeScreenPosition(posX, posY);
		smallNumberFont.addText(screenX, screenY, smallFrameNormal, big + "");
		smallNumberFont.addText(screenX, screenY + rowOffset, smallFrameBonus,
				small + "");
	}

	/**
	 * Same layout as drawPair with the fixed values 10 and 1.
	 */
	public static void drawTenOne(final float posX, final float posY) {
		computeScreenPosition(posX, posY);

		smallNumberFont.addText(screenX, screenY, smallFrameNormal,
				10 + "");
		smallNumberFont.addText(screenX, screenY + rowOffset, smallFrameBonus,
				1 + "");
	}

	public static void drawValue(final float posX, final float posY,
			final int number, final boolean isBonus) {
		computeScreenPosition(posX, posY);
		if (isBonus) {
			bigNumberFont.addText(screenX, screenY, bigFrameBonus, number + "");
		} else {
			bigNumberFont
					.addText(screenX, screenY, bigFrameNormal, number + "");
		}
	}

	/**
	 * Must run after ImageCache has loaded the state and frame images. Example: a scale of 1.5
	 * makes rowOffset 45.
	 */
	public static void init() {
		bigNumberFont = new TextRenderer(ImageCache.minusStates,
				ImageCache.numberRedFrames);
		smallNumberFont = new TextRenderer(ImageCache.plusStates,
				ImageCache.numberYellowFrames);

		rowOffset = (int) (30.0f * ScreenMetrics.scale);
	}
}
