/*
 * Draws a timed progress bar on a Canvas. start() stamps the current time and sets running; each
 * later draw() computes the elapsed share of duration, draws the background bitmap at full size,
 * then draws the bar bitmap cropped to that share. Progress advances only inside draw, so onFinish
 * fires on the first draw after the time is up, not at the moment the time elapses. reset swaps
 * duration and listener between runs, and setPosition sets the origin from which draw subtracts
 * the view offsets.
 */
package com.solbelor.empire.ui.progress;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import com.solbelor.empire.buildings.ImageCache;

/**
 * Fills over duration ms from start() and calls listener.onFinish once when full.
 */
public final class TimedProgressBar {
	/**
	 * Size of the drawn bar in pixels; both the background and the fill use it.
	 */
	public int barWidth = 118;
	public int barHeight = 16;
	/**
	 * The paints are static, so every constructor call resets them for all bars.
	 */
	public static Paint fillPaint = new Paint();
	public static Paint strokePaint = new Paint();
	/**
	 * Bar origin set by setPosition; draw subtracts the offsets passed to it from this point.
	 */
	private float originX;
	private float originY;
	private long duration;
	private long startTime;
	private ProgressListener listener;
	/**
	 * True from start() until the draw that fills the bar; while it is false, draw draws nothing.
	 */
	private boolean running = false;
	private RectF fillRect;
	private RectF borderRect;
	private Rect sourceRect;

	public TimedProgressBar(long duration, ProgressListener listener) {
		fillPaint.setColor(Color.parseColor("#04e0f3"));
		strokePaint.setColor(Color.parseColor("#04e0f3"));
		strokePaint.setStyle(Paint.Style.STROKE);
		strokePaint.setStrokeWidth(1f);

		this.fillRect = new RectF();
		this.borderRect = new RectF();

		// The crop taken from the bar bitmap; left and top stay 0, and draw sets right and bottom
		// on every frame.
		this.sourceRect = new Rect();
		this.sourceRect.left = 0;
		this.sourceRect.top = 0;

		this.duration = duration;
		this.listener = listener;
	}

	/**
	 * Does not restart the bar; call start() afterwards.
	 */
	public final void reset(long duration, ProgressListener listener) {
		this.duration = duration;
		this.listener = listener;
	}

	public final void start() {
		this.startTime = System.currentTimeMillis();
		this.running = true;
		if (listener != null)
			listener.onStart();
	}

	public final void setPosition(float x, float y) {
		this.originX = x;
		this.originY = y;
	}

	public final void draw(Canvas canvas, float xOffset, float yOffset) {
		if (running) {
			// Progress in thousandths: duration 2000 with 500 ms elapsed gives 250. duration must
			// be non-zero, because long division by zero throws.
			long elapsed = 1000L * (System.currentTimeMillis() - startTime)
					/ duration;
			this.borderRect.left = originX - xOffset;
			this.borderRect.top = originY - yOffset;
			this.borderRect.right = this.borderRect.left + barWidth;
			this.borderRect.bottom = this.borderRect.top + barHeight;

			canvas.drawBitmap(ImageCache.progressBarBg, null, borderRect, null);

			// A ratio of 0.25 fills 29.5 of the 118 px.
			float ratio = Math.min(elapsed / 1000f, 1f);

			// ratio is negative only if the clock has moved back before startTime; then only the
			// background is drawn.
			if (ratio >= 0) {
				float fillWidth = barWidth * ratio;

				this.fillRect.left = originX - xOffset;
				this.fillRect.top = originY - yOffset;
				this.fillRect.right = this.fillRect.left + fillWidth;
				this.fillRect.bottom = this.fillRect.top + barHeight;

				// The source is cropped to the same width, so the bar image is revealed rather
				// than stretched.
				this.sourceRect.right = (int) (fillWidth + sourceRect.left);
				this.sourceRect.bottom = sourceRect.top + barHeight;

				canvas.drawBitmap(ImageCache.progressBar, sourceRect, fillRect,
						null);
			}

			// Clearing running makes onFinish fire only once.
			if (ratio >= 1.0f) {
				running = false;
				if (listener != null)
					listener.onFinish();
			}
		}
	}
}
