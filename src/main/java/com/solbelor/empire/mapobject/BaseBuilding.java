/*
 * Base map building that draws itself from a static bitmap or, when image is null, from an
 * animator; every size, draw and accessor method follows that same choice. draw picks a paint by
 * mode and the dimmed flag. updatePosition places the building on its tiles and fills bounds,
 * imageX and labelY, which subclasses use in drawLabel. showPopup creates a timed progress bar
 * whose ConfirmListener handles the start and end of construction.
 */
package com.solbelor.empire.mapobject;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.solbelor.age.anim.Animator;
import com.solbelor.empire.buildings.ImageCache;
import com.solbelor.empire.helper.GameHelper;
import com.solbelor.empire.ui.progress.TimedProgressBar;
import com.solbelor.engine.map.MapManager;
import com.solbelor.engine.map.objects.buildings.MapBuilding;

public abstract class BaseBuilding extends MapBuilding {
	public int population;
	public boolean selected = false;
	protected Animator sprite;
	/**
	 * Created by showPopup; mode 0 drawing and hidePopup dereference it, so showPopup must have
	 * run before either.
	 */
	protected TimedProgressBar popup;
	/**
	 * Label x set by updatePosition, 36 pixels left of the image's horizontal centre.
	 */
	protected float imageX;
	protected float labelY;
	public int happiness;

	public BaseBuilding() {
		bounds = new RectF();
	}

	@Override
	public void draw(Canvas canvas, float viewX, float viewY) {
		if (!dimmed) {
			// Mode 0 draws faded under the progress bar, 1 draws normally with the label, 3 draws
			// tinted and 4 draws the darker overlay; any other mode draws nothing.
			switch (mode) {
			case 0:
				drawWithPaint(canvas, viewX, viewY, ImageCache.dimPaint150);
				popup.draw(canvas, viewX, viewY);
				break;
			case 1:
				drawImage(canvas, viewX, viewY);
				drawLabel(canvas, viewX, viewY);
				break;
			case 3:
				drawHighlight(canvas, viewX, viewY);
				break;
			case 4:
				drawOverlay(canvas, viewX, viewY);
				break;
			}
		} else {
			// Dimmed buildings ignore mode: highlighted ones get the tint paint, the rest the
			// alternate tint.
			if (this.highlighted) {
				drawHighlight(canvas, viewX, viewY);
			} else {
				drawWithPaint(canvas, viewX, viewY, ImageCache.tintPaintAlt);
			}
		}
	}

	@Override
	public final void updatePosition(float anchorX, float anchorY) {
		// With size 3 and halfTileWidth 32, posX is anchorX - 64.
		this.posX = anchorX - (this.size - 1) * MapManager.halfTileWidth;

		// Bounds take the animator's size when there is no bitmap.
		if (image == null) {
			height = animator.getHeight();
			width = animator.getWidth();
		} else {
			height = image.getHeight();
			width = image.getWidth();
		}
		// Aligns the bottom edge to the tile row. With size 3, tileHeight 32 and height 100,
		// posY is anchorY - 4.
		posY = anchorY + size * MapManager.tileHeight - height;
		bounds.left = posX;
		bounds.right = posX + width;
		bounds.top = posY;
		bounds.bottom = posY + height;

		int w = 0;
		if (image == null) {
			// For animated buildings the label offset comes from the first frame's width.
			w = animator.getFirstBitmap().getWidth();
		} else {
			w = image.getWidth();
		}

		// w / 2 is integer division: w 100 gives imageX = posX + 50 - 36 = posX + 14.
		imageX = posX + w / 2 - 36;
		// The label sits 3 pixels above the top edge of the building.
		labelY = posY - 3;

	}

	protected void drawImage(Canvas canvas, float viewX, float viewY) {
		if (image == null) {
			// Animated frames are drawn from the top-left corner with no paint, while bitmaps go
			// through drawBitmapCentered.
			animator.draw(canvas, posX - viewX, posY - viewY, null);
		} else {
			GameHelper.drawBitmapCentered(canvas, image, posX, posY, viewX,
					viewY);
		}
	}

	public final void showPopup() {
		popup = new TimedProgressBar(this.buildTime, new ConfirmListener(this));
		// Centres the bar on the building: width 100 and barWidth 40 give x = posX + 50 - 20 =
		// posX + 30.
		float y = posY + height / 2 - popup.barHeight / 2;
		float x = posX + width / 2 - popup.barWidth / 2;

		popup.setPosition(x, y);
	}

	public final void hidePopup() {
		popup.start();
	}

	public final void setImageIndex(int i) {
		// Reloads the data for direction i in the form the building already uses; the cast relies
		// on getBuildingData returning an Animator or a Bitmap to match.
		this.direction = i;
		if (image == null) {
			animator = (Animator) GameHelper
					.getBuildingData(this.type, typeIndex, i);
		} else {
			image = (Bitmap) GameHelper.getBuildingData(this.type,
					typeIndex, i);
		}
	}

	private void drawHighlight(Canvas canvas, float viewX, float viewY) {
		drawWithPaint(canvas, viewX, viewY, ImageCache.tintPaint);
	}

	public void drawOverlay(Canvas canvas, float viewX, float viewY) {
		drawWithPaint(canvas, viewX, viewY, ImageCache.dimPaint200);
	}

	/**
	 * Shared by the faded, tinted and overlay modes; only the paint differs.
	 */
	private void drawWithPaint(Canvas canvas, float viewX, float viewY,
			Paint paint) {
		if (image == null) {
			animator.draw(canvas, posX - viewX, posY - viewY, paint);
		} else {
			canvas.drawBitmap(image, posX - viewX, posY - viewY, paint);
		}
	}

	public final int getImageWidth() {
		return image == null ? animator.getWidth() : image.getWidth();
	}

	public final int getImageHeight() {
		return image == null ? animator.getHeight() : image.getHeight();
	}

	/**
	 * Animated buildings return their first frame.
	 */
	public final Bitmap getImage() {
		return (image == null ? animator.getFirstBitmap() : image);
	}

	protected abstract void drawLabel(Canvas canvas, float viewX, float viewY);

}
