/*
 * Tests how the image cache copes with an OutOfMemoryError while loading. Each test first brings
 * the game to its map and leaves it, then clears photoModeBg and calls ImageCache.loadAll again
 * with Resources that throw once at a chosen drawable. The @After method restores the static frame
 * counts and nulls the frame arrays that a reduced load changes, so later tests get full images
 * again.
 */
package com.solbelor.empire.buildings;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.TypedValue;

import com.solbelor.empire.GameActivity;
import com.solbelor.empire.GameRun;
import com.solbelor.empire.halloween.R;
import com.solbelor.empire.helper.ScreenshotHelper;
import com.solbelor.empire.network.GameServerStandIn;
import com.solbelor.empire.state.GameState;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.InputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LowMemoryLoadTest {
	@After
	public void fullMemoryAgain() {
		GameState.lowMemory = false;
		ImageCache.praiseFrameCount = 10;
		ImageCache.avatarFrameCount = 4;
		ImageCache.peopleFrameCount = 6;
		ImageCache.inviteFrameCount = 4;
		ImageCache.giftFrameCount = 6;
		ImageCache.praiseFrames = null;
		ImageCache.inviteFrames = null;
		ImageCache.giftFrames = null;
	}

	@Test
	public void runningOutOfMemoryWhileLoadingIsReportedAndTheImagesLoadAgainReduced() throws Exception {
		ActivityController<GameActivity> game = GameRun.toMap();
		Context context = game.get().getApplicationContext();
		GameRun.leave(game);
		GameServerStandIn.errorReports.clear();
		ImageCache.photoModeBg = null;

		// The device runs out of memory once, at the photo mode's background.
		assertTrue(ImageCache.loadAll(context, fullOnceAt(context, R.drawable.photo_mode_bg)));

		// split takes a regular expression, so the pipe is escaped; a bare "|" would split between
		// every character.
		assertEquals(1, GameServerStandIn.errorReports.size());
		String[] report = GameServerStandIn.errorReports.get(0).split("\\|");
		assertTrue(report[0].endsWith(context.getString(R.string.app_name)));
		assertEquals(context.getString(R.string.version), report[1]);
		assertTrue(Integer.parseInt(report[4]) > 0);
		assertEquals("1", report[5]);
		// The load still succeeds, reduced: lowMemory is on, the photo mode background stays
		// unloaded, praise keeps a single frame, and other icons such as the free coins one still
		// load.
		assertTrue(GameState.lowMemory);
		assertNull(ImageCache.photoModeBg);
		assertEquals(1, ImageCache.praiseFrames.length);
		assertTrue(ImageCache.getFreeCoinsIcon != null);
	}

	@Test
	public void photoModeStillDrawsWhenMemoryRunsOutAfterItsBackgroundLoaded() throws Exception {
		ActivityController<GameActivity> game = GameRun.toMap();
		Context context = game.get().getApplicationContext();
		GameRun.leave(game);
		ImageCache.photoModeBg = null;
		// Here the error comes at storagebox, so the photo mode background has already had its
		// turn.
		assertTrue(ImageCache.loadAll(context, fullOnceAt(context, R.drawable.storagebox)));
		assertTrue(GameState.lowMemory);
		int phase = GameState.phase;
		// Phase 4 is photo mode, as the screenshot test asserts after entering it; the overlay
		// must draw there with reduced images, and finally puts the old phase back.
		GameState.phase = 4;
		try {
			// An 8 x 8 canvas suffices: the test passes as long as drawing throws nothing.
			ScreenshotHelper.drawSnapshotOverlay(new Canvas(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));
		} finally {
			GameState.phase = phase;
		}
	}

	/** Resources of a device that runs out of memory once, at the drawable given. */
	private static Resources fullOnceAt(Context context, int drawable) {
		Resources base = context.getResources();
		// Built on the real assets, metrics and configuration, so every other resource opens as
		// before.
		return new Resources(base.getAssets(), base.getDisplayMetrics(), base.getConfiguration()) {
			// One flag per returned instance: after the first throw the drawable opens normally,
			// which lets the reduced retry read it.
			boolean full;

			@Override
			public InputStream openRawResource(int id, TypedValue value) {
				if (id == drawable && !full) {
					full = true;
					throw new OutOfMemoryError("test");
				}
				return super.openRawResource(id, value);
			}
		};
	}
}
