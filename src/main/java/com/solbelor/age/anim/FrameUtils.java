package com.solbelor.age.anim;

import android.graphics.Bitmap;

import java.util.ArrayList;

public final class FrameUtils {
	/**
	 * Entries must be FrameAnimation arrays, because clearCache casts each one.
	 */
	private static ArrayList cache = new ArrayList();

	/**
	 * Create frames from a list of bitmaps with individual delay times.
	 * 
	 * @param bitmaps
	 *            the bitmaps to use as frames
	 * @param delays
	 *            the delay times
	 * @return Animation frames
	 */
	public static FrameAnimation[] createFrames(Bitmap[] bitmaps, int[] delays) {
		int len = bitmaps.length;
		FrameAnimation[] frames = new FrameAnimation[len];
		for (int c = 0; c < len; c++) {
			frames[c] = new FrameAnimation(bitmaps[c], delays[c]);
		}
		return frames;
	}

	/**
	 * Create frames from a list of bitmaps with an equal delay time for all
	 * frames
	 * 
	 * @param bitmaps
	 *            the bitmaps to use as frames
	 * @param delay
	 *            the common delay time of all frames
	 * @return Animation frames
	 */
	public static FrameAnimation[] createFramesWithDelay(Bitmap[] bitmaps,
			int delay) {
		// For example, three bitmaps with delay 2 give delays {2, 2, 2}.
		int len = bitmaps.length;
		int[] delays = new int[len];
		for (int c = 0; c < len; c++) {
			delays[c] = delay;
		}
		return FrameUtils.createFrames(bitmaps, delays);
	}

	/**
	 * Mirror frames
	 * 
	 * @param frames
	 *            the frames to mirror
	 * @return mirrored frames
	 */
	public static FrameAnimation[] mirrorFrames(FrameAnimation[] frames) {
		int len = frames.length;
		ArrayList list = new ArrayList(len);

		for (int c = 0; c < len; c++) {
			Bitmap bitmap = frames[c].bitmap;
			bitmap = Bitmap.createScaledBitmap(bitmap, -bitmap.getWidth(),
					bitmap.getHeight(), true);
			// Each new frame keeps the delay of the frame it came from, and the output order
			// matches the input.
			list.add(new FrameAnimation(bitmap, frames[c].delay));
		}
		return (FrameAnimation[]) list
				.toArray(new FrameAnimation[frames.length]);
	}

	/**
	 * Clear frame cache
	 */
	public static void clearCache() {
		// Recycled bitmaps are set to null, so a frame shared by two cached arrays is recycled
		// only once.
		for (int c = 0; c < FrameUtils.cache.size(); c++) {
			FrameAnimation[] frames = (FrameAnimation[]) FrameUtils.cache
					.get(c);
			for (int i = 0; i < frames.length; i++) {
				FrameAnimation frame = frames[i];
				if (frame.bitmap != null) {
					frame.bitmap.recycle();
					frame.bitmap = null;
				}
			}
		}
		FrameUtils.cache.clear();
		// This is only a request to the runtime to reclaim the released bitmaps.
		System.gc();
	}
}
