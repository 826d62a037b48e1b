/*
 * Captures one rendered frame into an off-screen snapshot bitmap, exports it, and cycles a fixed
 * set of map zoom levels. A capture needs ensureSnapshot, then beginCapture; the renderer's
 * redirectToSnapshot points the canvas at the snapshot, and restoreCanvas detaches it, clears both
 * flags and posts message 102 to GameState.handler. The three export methods read snapshot and
 * return status codes: 1 or 2 for saving, 3 or 4 for sharing, 5 or 6 for the social post. stepZoom
 * walks zoom levels 0, 1, 2, 1, 0 and rescales MapSize to match.
 */
package com.solbelor.empire.helper;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.solbelor.age.framework.display.ScreenMetrics;
import com.solbelor.empire.buildings.ImageCache;
import com.solbelor.empire.state.GameState;
import com.solbelor.engine.map.MapManager;
import com.solbelor.engine.map.MapSize;
import com.solbelor.engine.map.MapViewport;
import com.solbelor.facebook.FacebookScreenPoster;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

public final class ScreenshotHelper {
	/**
	 * Screen-sized bitmap that ensureSnapshot creates once; every export method reads it, so it
	 * must exist first.
	 */
	public static Bitmap snapshot = null;
	private static boolean capturing;
	private static boolean drawingToSnapshot;
	/**
	 * A 1x1 target that the canvas points at after a capture, so later frames stop drawing into
	 * snapshot.
	 */
	private static Bitmap blankBitmap = Bitmap.createBitmap(1, 1,
			Bitmap.Config.ALPHA_8);

	/**
	 * Direction and position of the zoom cycle; zoomLevel stays between 0 and 2.
	 */
	private static boolean ascending = true;
	private static int zoomLevel = 0;
	public static float zoomScale = 1.0f;

	public static void beginCapture() {
		capturing = true;
	}

	public static void ensureSnapshot() {
		if (snapshot == null) {
			snapshot = Bitmap.createBitmap(ScreenMetrics.width,
					ScreenMetrics.height, Bitmap.Config.ARGB_8888);
		}

	}

	public static void redirectToSnapshot(final Canvas canvas) {
		if (capturing) {
			// Only armed captures redirect; drawingToSnapshot tells restoreCanvas that this frame
			// went to the snapshot.
			canvas.setBitmap(snapshot);
			drawingToSnapshot = true;
		}
	}

	public static void restoreCanvas(final Canvas canvas) {
		if (drawingToSnapshot) {
			canvas.setBitmap(blankBitmap);
			capturing = false;
			drawingToSnapshot = false;
			if (GameState.handler != null) {
				GameState.handler.sendEmptyMessage(102);
			}
		}
	}

	public static void applyZoom(final Canvas c) {
		// Level 0 skips scaling, so zoomScale matters only at levels 1 and 2.
		if (zoomLevel != 0) {
			c.scale(zoomScale, zoomScale);
		}

	}

	public static void stepZoom() {
		// The direction flips at each end, giving the order 0, 1, 2, 1, 0, 1 and so on.
		if (ascending) {
			zoomLevel++;
			if (zoomLevel == 2) {
				ascending = false;
			}
		} else {
			zoomLevel--;
			if (zoomLevel == 0) {
				ascending = true;
			}
		}
		// Each case first resets MapSize from the grid, so scales do not build on earlier ones.
		// Level 1 uses the fit-to-width ratio plus 0.2, level 2 the plain ratio.
		switch (zoomLevel) {
		case 0:
			MapSize.setSizeForGrid(MapManager.gridSize);
			zoomScale = 1.0f;
			break;
		case 1:
			MapSize.setSizeForGrid(MapManager.gridSize);
			zoomScale = (ScreenMetrics.width / MapSize.width);
			zoomScale += 0.2f;
			MapSize.scale(zoomScale);
			break;
		case 2:
			MapSize.setSizeForGrid(MapManager.gridSize);
			zoomScale = (ScreenMetrics.width / MapSize.width);
			MapSize.scale(zoomScale);
			break;
		default:
			break;
		}

		// The view jumps back to the map's origin after every zoom change.
		MapViewport.viewX = 0;
		MapViewport.viewY = 0;
	}

	public static void resetZoom() {
		MapSize.setSizeForGrid(MapManager.gridSize);
		zoomLevel = 0;
		zoomScale = 1.0f;
		ascending = true;
	}

	public static void drawSnapshotOverlay(final Canvas canvas) {
		if ((GameState.phase == 4
				|| GameState.phase == 5) && ImageCache.photoModeBg != null)
			canvas.drawBitmap(ImageCache.photoModeBg, 0, 0, null);
	}

	public static int saveToSdCard() {
		try {
			// A folder on external storage is created when it is missing; any failure here or
			// below is caught and yields 2.
			File folder = new File(Environment.getExternalStorageDirectory(), "ElfCity");
			if (!folder.exists()) {
				folder.mkdirs();
			}

			final String filePath = folder + "/";
			// The current time in milliseconds names the file, e.g. 1700000000000.jpg.
			File file = new File(filePath + System.currentTimeMillis() + ".jpg");
			file.createNewFile();

			// Try-with-resources closes the stream even when compress or flush fails.
			try (FileOutputStream imageOut = new FileOutputStream(file)) {
				snapshot.compress(Bitmap.CompressFormat.JPEG, 100, imageOut);
				imageOut.flush();
			}

			forceGc();

			return 1;
		} catch (Exception e) {
		}
		return 2;
	}

	public static int shareImage(final Context context) {
		final String state = Environment.getExternalStorageState();
		// Returns 4 without touching snapshot when external storage is not mounted; exceptions
		// after this point reach the caller.
		if (!state.equals(Environment.MEDIA_MOUNTED)) {
			return 4;
		}

		final ContentResolver contentResolver = context.getContentResolver();
		// MediaStore stores the bitmap and returns a content URL, which becomes the stream extra
		// of a send intent.
		final String url = MediaStore.Images.Media.insertImage(contentResolver,
				snapshot, null, null);
		final Uri uri = Uri.parse(url);

		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_SEND);
		intent.putExtra(Intent.EXTRA_STREAM, uri);
		intent.setType("image/jpeg");

		forceGc();

		// Returns 3 once the chooser starts; it does not wait for the user's choice.
		context.startActivity(Intent.createChooser(intent, "Send image to:"));

		return 3;
	}

	public static int shareViaSocial(final Context context) {
		try {
			forceGc();

			// The context must be an Activity; a failed cast, compression or publish lands in the
			// catch and returns 6.
			final Activity activity = (Activity) context;
			final Bitmap image = snapshot;

			final ByteArrayOutputStream bos = new ByteArrayOutputStream();
			image.compress(Bitmap.CompressFormat.JPEG, 100, bos);

			final byte[] b = bos.toByteArray();

			FacebookScreenPoster.publishScreen(activity, b,
					"My Elf City! Android social game from Acme Studio Ltd.");

		} catch (Exception e) {
			return 6;
		}
		return 5;
	}

	/**
	 * Twenty requests to the collector; each only asks the JVM to run.
	 */
	private static void forceGc() {
		for (int i = 0; i < 20; i++) {
			System.gc();
		}
	}
}
