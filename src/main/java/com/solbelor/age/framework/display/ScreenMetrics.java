/*
 * Global mutable statics for the surface size and scale; until init runs they keep the design size
 * with every factor at 1.
 */
package com.solbelor.age.framework.display;

import android.util.DisplayMetrics;

/**
 * Size of the drawing surface in device pixels and the factors from the 800x480 design size of the
 * HUD to it. init must run before anything that scales by these values is loaded.
 */
public final class ScreenMetrics {
	public static final int DESIGN_WIDTH = 800;
	public static final int DESIGN_HEIGHT = 480;

	public static int width = DESIGN_WIDTH;
	public static int height = DESIGN_HEIGHT;
	public static float scaleX = 1f;
	public static float scaleY = 1f;
	/** The smaller of scaleX and scaleY, for sizes that must keep their proportions. */
	public static float scale = 1f;
	/** Horizontal offset of the HUD from the left edge; 0 since the HUD fills the whole surface. */
	public static int leftOffset = 0;

	/**
	 * Fills the metrics from the display. For example, 1280x720 gives scaleX 1.6, scaleY 1.5 and
	 * scale 1.5.
	 */
	public static void init(DisplayMetrics metrics) {
		// Takes the pixels as the display reports them; leftOffset is not touched and stays 0.
		width = metrics.widthPixels;
		height = metrics.heightPixels;
		scaleX = (float) width / DESIGN_WIDTH;
		scaleY = (float) height / DESIGN_HEIGHT;
		// The smaller factor keeps a proportional size inside both edges: 960x480 gives scaleX
		// 1.2, scaleY 1 and scale 1.
		scale = Math.min(scaleX, scaleY);
	}
}
