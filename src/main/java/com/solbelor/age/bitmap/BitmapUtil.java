package com.solbelor.age.bitmap;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.Log;

import com.solbelor.age.framework.display.ScreenMetrics;

import java.util.LinkedList;

public final class BitmapUtil
{
	/**
	 * Every bitmap added here is recycled together by recycleAll.
	 */
	private static LinkedList cache = new LinkedList();

	public static void recycle(final Bitmap bitmap)
	{
		if (bitmap != null && bitmap.isRecycled() == false)
		{
			bitmap.recycle();
		}
	}

	/**
	 * Slice the frames to different bitmaps from the big Bitmap
	 * 
	 * @param bitmap
	 *            the big bitmap
	 * @param colCount
	 *            column of the frame
	 * @param x
	 *            start x, not width
	 * @param y
	 *            start y, not height
	 * @param frameCount
	 *            total frame
	 * @return
	 */
	public static Bitmap[] sliceFrames(final Bitmap bitmap, final int colCount, final int x, final int y,
			final int frameCount)
	{
		// Frames have a fixed size of 15 x 31. With rowCount 0, all of them come from the single
		// row at y.
		final int width = 15;
		final int height = 31;
		final int rowCount = 0;

		final Bitmap[] result = new Bitmap[frameCount];
		int count = 0;

		for (int i = 0; i <= rowCount; i++)
		{
			int tmpY = y + rowCount * height;
			for (int j = 0; j < colCount; j++)
			{
				if (count == frameCount)
				{
					// This leaves only the inner loop.
					break;
				}
				// For example, x 10 and j 2 give 40. If colCount is less than frameCount, the
				// remaining entries stay null.
				int tmpX = x + j * width;
				result[count] = Bitmap.createBitmap(bitmap, tmpX, tmpY, width, height);
				cache.add(result[count]);
				count++;
			}
		}
		return result;
	}

	public static Bitmap loadBitmap(final Bitmap bitmap, final int resourceId, final Resources res)
	{
		return loadBitmap(bitmap, resourceId, res, true);
	}

	/**
	 * Restore the bitmap automatically
	 * 
	 * @param bitmap
	 * @param resourceId
	 * @param res
	 * @param recycleLater
	 * @return
	 */
	public static Bitmap loadBitmap(final Bitmap bitmap, final int resourceId, final Resources res,
			final boolean recycleLater)
	{
		Bitmap b = null;
		// The resource is decoded only when the given bitmap is null or recycled. Otherwise the
		// same bitmap is returned.
		if (bitmap == null || bitmap.isRecycled())
		{
			BitmapFactory.Options options = new BitmapFactory.Options();
			// RGB_565 keeps no alpha and uses two bytes per pixel.
			options.inPreferredConfig = Bitmap.Config.RGB_565;

			b = BitmapFactory.decodeResource(res, resourceId, options);

			// Only flagged bitmaps are freed by recycleAll.
			if (recycleLater)
			{
				cache.add(b);
			}
		}
		else
		{
			b = bitmap;
		}
		return b;
	}

	public static void recycleAll()
	{
		// recycle skips null and already recycled entries, so nulls added by the scale methods are
		// harmless here.
		synchronized (cache)
		{
			for (final Object o : cache)
			{
				final Bitmap b = (Bitmap) o;
				recycle(b);
			}

			cache.clear();
		}
		System.gc();
	}

	public static void drawBitmap(final Canvas canvas, final Bitmap bitmap, final float x, final float y,
			final Paint paint)
	{
		if (bitmap != null && bitmap.isRecycled() == false)
		{
			canvas.drawBitmap(bitmap, x, y, paint);
		}
	}

	public static void drawBitmap(final Canvas canvas, final Bitmap bitmap, final Rect trans)
	{
		if (bitmap != null && bitmap.isRecycled() == false)
		{
			canvas.drawBitmap(bitmap, null, trans, null);
		}
	}

	public static void drawBitmap(final Canvas canvas, final Bitmap bitmap, final Rect rect, final RectF position,
			final Paint paint)
	{
		if (bitmap != null && bitmap.isRecycled() == false)
		{
			canvas.drawBitmap(bitmap, rect, position, paint);
		}
	}

	/**
	 * Refactor the bitmap width/height via the scale, width, height
	 * 
	 * @param bitmap
	 * @param width
	 * @param height
	 * @param scaleX
	 * @param scaleY
	 * @return
	 */
	private static Bitmap scaleBitmap(final Bitmap bitmap, final int width, final int height, final float scaleX,
			final float scaleY)
	{

		// The products are truncated. For example, 101 * 0.75 = 75.75 gives 75.
		final int newWidth = (int) (width * scaleX);
		final int newHeight = (int) (height * scaleY);

		Bitmap b = null;
		if (bitmap != null && bitmap.isRecycled() == false)
		{
			b = Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true);
			// The source is recycled after scaling, so callers must use only the returned bitmap.
			// The result is null if the source was null or already recycled. At the same size
			// the result is the source itself, which stays.
			if (b != bitmap)
			{
				bitmap.recycle();
			}
			synchronized (cache)
			{
				cache.add(b);
			}
		}
		return b;
	}

	/**
	 * Restore the bitmap based on the scaleX and scaleY
	 * 
	 * @param bitmap
	 * @return
	 */
	public static Bitmap scaleBitmapSafely(final Bitmap bitmap, final ErrorListener listener)
	{
		Bitmap b = null;
		try
		{
			b = scaleBitmap(bitmap, bitmap.getWidth(), bitmap.getHeight(), ScreenMetrics.scaleX, ScreenMetrics.scaleY);
		}
		catch (final Exception e)
		{
			e.printStackTrace();
			if (bitmap == null)
			{
				if (listener != null)
				{
					listener.onError("null");
				}
			}

			if (listener != null && bitmap != null)
			{
				// The error text is width|height|scaleX|scaleY, for example "200|100|1.5|1.5".
				listener.onError(bitmap.getWidth() + "|" + bitmap.getHeight() + "|" + ScreenMetrics.scaleX + "|"
						+ ScreenMetrics.scaleY);
			}
		}
		finally
		{
			// Both a null and a recycled result are logged, and either is still returned.
			if (b == null)
			{
				Log.e("scaleBitmap>>>>>>>>", "scale bitmap is null");
			}
			else if (b.isRecycled() == true)
			{
				Log.e("scaleBitmap>>>>>>>>", "scale bitmap is recycled");
			}
		}

		return b;
	}

	/**
	 * Restore to the bitmap based on the specified width and height
	 * 
	 * @param bitmap
	 * @param width
	 * @param height
	 * @return
	 */
	public static Bitmap scaleBitmapTo(final Bitmap bitmap, final int width, final int height)
	{
		Bitmap b = null;
		if (bitmap != null && bitmap.isRecycled() == false)
		{
			b = Bitmap.createScaledBitmap(bitmap, width, height, true);
			// At the same size createScaledBitmap returns the source itself: a copy is returned
			// then, as at any other size. The source is recycled here. scaleBitmapCopy keeps it.
			if (b == bitmap)
			{
				b = bitmap.copy(bitmap.getConfig(), false);
			}
			bitmap.recycle();
		}
		synchronized (cache)
		{
			cache.add(b);
		}
		return b;
	}

	public static Bitmap scaleBitmapCopy(final Bitmap bitmap, final int width, final int height)
	{
		Bitmap b = null;
		if (bitmap != null && bitmap.isRecycled() == false)
		{
			b = Bitmap.createScaledBitmap(bitmap, width, height, true);
			// At the same size createScaledBitmap returns the source itself, which its owner may
			// recycle (ImageCache recycles the HUD group after MainMenu.init).
			if (b == bitmap)
			{
				b = bitmap.copy(bitmap.getConfig(), false);
			}
		}
		synchronized (cache)
		{
			cache.add(b);
		}
		return b;
	}

	public static Bitmap[] loadScaledBitmaps(final Resources resources, final int[] resourceIDs, final float scaleX,
			final float scaleY)
	{
		final Bitmap[] bitmaps = new Bitmap[resourceIDs.length];

		for (int i = 0; i < resourceIDs.length; i++)
		{
			// This decodes with the default config, unlike loadBitmap, and recycles the full-size
			// decode after scaling.
			Bitmap b = BitmapFactory.decodeResource(resources, resourceIDs[i]);
			bitmaps[i] = Bitmap.createScaledBitmap(b, (int) (b.getWidth() * scaleX), (int) (b.getHeight() * scaleY),
					true);
			if (bitmaps[i] != b)
			{
				b.recycle();
			}
			synchronized (cache)
			{
				cache.add(bitmaps[i]);
			}
		}

		return bitmaps;
	}

	/**
	 * Load the bitmap based on the specified scaleX and scaleY
	 * 
	 * @param resourceId
	 * @param res
	 * @param scaleX
	 * @param scaleY
	 * @return
	 */
	private static Bitmap loadScaledBitmap(final int resourceId, final Resources res, final float scaleX,
			final float scaleY)
	{
		Bitmap b = BitmapFactory.decodeResource(res, resourceId);
		final int newWidth = (int) (b.getWidth() * scaleX);
		final int newHeight = (int) (b.getHeight() * scaleY);

		// simply return if it has the same size
		if (scaleX != 1.0f || scaleY != 1.0f)
		{
			Bitmap temp = b;
			b = Bitmap.createScaledBitmap(b, newWidth, newHeight, true);
			if (b != temp)
			{
				temp.recycle();
			}
		}
		synchronized (cache)
		{
			cache.add(b);
		}
		return b;
	}

	public static Bitmap[] loadFrames(final Bitmap[] bitmaps, final Context context, final String prefix,
			final int frameCount, final float scaleX, final float scaleY)
	{
		Bitmap[] temp = null;

		if (needsReload(bitmaps))
		{
			temp = new Bitmap[frameCount];
			for (int i = 0; i < frameCount; i++)
			{
				// Frames are named prefix_0 up to prefix_(frameCount-1). For example, "run" with 3
				// frames gives run_0, run_1 and run_2. Android returns 0 for a missing name.
				int res = context.getResources().getIdentifier(context.getPackageName() + ":drawable/" + prefix + "_" + i, null, null);
				// At scale 1 the frame loads through loadBitmap as RGB_565. The scaled path uses
				// the default config.
				if (scaleX == 1f && scaleY == 1f)
				{
					temp[i] = loadBitmap(null, res, context.getResources(), true);
				}
				else {
					temp[i] = loadScaledBitmap(res, context.getResources(), scaleX, scaleY);
				}
			}
			return temp;
		}
		else
		{
			// simply returns
			return bitmaps;
		}
	}

	public static Bitmap[] loadFrames(final Bitmap[] bitmaps, final Context context, final String prefix,
			final int frameCount)
	{
		Bitmap[] temp = null;
		if (needsReload(bitmaps))
		{
			temp = new Bitmap[frameCount];
			for (int i = 0; i < frameCount; i++)
			{
				int res = context.getResources().getIdentifier(context.getPackageName() + ":drawable/" + prefix + "_" + i, null, null);
				temp[i] = loadBitmap(null, res, context.getResources(), true);
			}
			return temp;
		}
		else
		{
			// simply returns
			return bitmaps;
		}
	}

	/**
	 * A null array, or any null or recycled entry, forces a reload. An empty array is returned
	 * unchanged.
	 */
	private static boolean needsReload(final Bitmap[] bitmaps)
	{
		if (bitmaps == null)
		{
			return true;
		}
		else if (bitmaps != null && bitmaps.length > 0)
		{
			for (int i = 0; i < bitmaps.length; i++)
			{
				if (bitmaps[i] == null ||
						bitmaps[i].isRecycled() == true)
				{
					return true;
				}
			}
		}
		return false;

	}
}
