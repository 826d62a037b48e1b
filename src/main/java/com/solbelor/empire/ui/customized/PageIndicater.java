/*
 * Draws one dot per page in a centred row and keeps track of the current page. Dialogs change the
 * page with nextPage or prevPage and then read getCurrentPage to choose which items to show.
 * setPageCount must be called whenever the item count changes, because the step methods only check
 * against the stored count. Every change calls invalidate so the dots are redrawn.
 */
package com.solbelor.empire.ui.customized;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

/**
 * Row of page dots, inflated from the dialog layouts as R.id.pageIndicater. Pages are 1-based and
 * the current page stays within 1..count, and at 1 when there are no pages, so callers can always
 * compute (getCurrentPage() - 1) * pageSize as a start index.
 */
public final class PageIndicater extends View {

	/**
	 * Gap in pixels between neighbouring dot slots.
	 */
	private static final int SPACING = 6;

	private Bitmap normalImage;
	private Bitmap currentImage;
	private int pageCount = 0;
	private int currentPage = 1;

	public PageIndicater(Context context) {
		super(context);
	}

	public PageIndicater(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * normal is drawn for every page but the current one, which gets current.
	 */
	public final void setIndicatorImages(Bitmap normal, Bitmap current) {
		this.normalImage = normal;
		this.currentImage = current;
		invalidate();
	}

	/**
	 * Keeps the current page when it is still in range, otherwise moves it to the last page.
	 */
	public final void setPageCount(int count) {
		this.pageCount = count;
		if (currentPage > pageCount) {
			// Example: on page 4, a count of 2 moves the current page to 2. A count of 0 first
			// sets it to 0, and the next check then lifts it to 1.
			currentPage = pageCount;
		}
		if (currentPage < 1) {
			currentPage = 1;
		}
		invalidate();
	}

	public final int getCurrentPage() {
		return currentPage;
	}

	public final void nextPage() {
		// On the last page, or with no pages, nothing changes and no redraw is requested.
		if (currentPage < pageCount) {
			currentPage++;
			invalidate();
		}
	}

	public final void prevPage() {
		if (currentPage > 1) {
			currentPage--;
			invalidate();
		}
	}

	public final void reset() {
		currentPage = 1;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Nothing is drawn until both images are set and there is at least one page.
		if (pageCount <= 0 || normalImage == null || currentImage == null) {
			return;
		}
		// The dots are centred as one row. Each slot is as wide as the wider of the two images.
		int dotWidth = Math.max(normalImage.getWidth(), currentImage.getWidth());
		// Example: 3 pages with 10-pixel dots take 3*10 + 2*6 = 42 pixels, so in a 100-pixel-wide
		// view the row starts at x = 29.
		int total = pageCount * dotWidth + (pageCount - 1) * SPACING;
		float x = (getWidth() - total) / 2f;
		for (int page = 1; page <= pageCount; page++) {
			Bitmap dot = page == currentPage ? currentImage : normalImage;
			float y = (getHeight() - dot.getHeight()) / 2f;
			// A narrower dot is centred inside its slot, so the dots stay evenly spaced even when
			// the two images differ in size.
			canvas.drawBitmap(dot, x + (dotWidth - dot.getWidth()) / 2f, y, null);
			x += dotWidth + SPACING;
		}
	}
}
