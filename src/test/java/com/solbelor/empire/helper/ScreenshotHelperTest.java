/*
 * Runs a whole photo session on the map: enter photo mode, zoom, take a photo, then use each of
 * the photo dialog's three buttons. Saving must write one JPEG under ElfCity on external storage;
 * sharing must fail with a toast while no storage is mounted and then start a chooser around a
 * SEND intent; posting must record a Facebook post whose picture bytes equal the snapshot encoded
 * as JPEG. Each step waits with GameRun.until before checking, and finally leaves the game even
 * when an assertion fails.
 */
package com.solbelor.empire.helper;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;

import com.facebook.FacebookService;
import com.solbelor.empire.GameActivity;
import com.solbelor.empire.GameRun;
import com.solbelor.empire.halloween.R;
import com.solbelor.empire.state.GameState;
import com.solbelor.empire.ui.UiManager;
import com.solbelor.empire.ui.dialog.ScreenshotsDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.Arrays;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ScreenshotHelperTest {
	@Test
	public void aZoomedPhotoOfTheCityIsSavedSharedAndPostedToFacebookWithItsBytes() throws Exception {
		ActivityController<GameActivity> game = GameRun.toMapAs("h5-returning", true);
		try {
			GameRun.press("EnterPhotoModeHandler");
			assertEquals(4, GameState.phase);
			GameRun.press("PhotoZoomHandler");
			assertTrue(ScreenshotHelper.zoomScale != 1.0f);
			ScreenshotsDialog photo = UiManager.sharedScreenshots;
			GameRun.press("TakeScreenshotHandler");
			assertTrue(GameRun.until(photo::isShowing, 10));

			photo.findViewById(R.id.saveToSd).performClick();
			assertTrue(GameRun.until(() -> !photo.isShowing(), 10));
			assertEquals("You photo has been saved to: /sdcard/ElfCity", ShadowToast.getTextOfLatestToast());
			// Exactly one non-empty .jpg, so this save is the only one in the directory.
			File[] saved = new File(Environment.getExternalStorageDirectory(), "ElfCity").listFiles();
			assertEquals(1, saved.length);
			assertTrue(saved[0].getName().endsWith(".jpg") && saved[0].length() > 0);

			// no card to share from: the game says so
			photo.show();
			photo.findViewById(R.id.share).performClick();
			assertTrue(GameRun.until(() -> !photo.isShowing(), 10));
			assertEquals("Please check your sd card!", ShadowToast.getTextOfLatestToast());
			// No chooser started: the game stopped at the missing card.
			assertEquals(null, shadowOf(game.get()).getNextStartedActivity());

			// With storage mounted, the same button goes on to start a chooser.
			ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
			photo.show();
			photo.findViewById(R.id.share).performClick();
			assertTrue(GameRun.until(() -> !photo.isShowing(), 10));
			Intent chooser = shadowOf(game.get()).getNextStartedActivity();
			// The chooser carries the SEND intent in EXTRA_INTENT, as Intent.createChooser builds
			// it.
			Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
			assertEquals(Intent.ACTION_SEND, send.getAction());
			assertEquals("image/jpeg", send.getType());

			// Counted before the tap so only the new post is read, whatever the static list holds
			// from earlier tests.
			int posts = FacebookService.posts.size();
			photo.show();
			photo.findViewById(R.id.facebook).performClick();
			assertTrue(GameRun.until(() -> FacebookService.posts.size() > posts, 10));
			FacebookService.Post post = FacebookService.posts.get(posts);
			assertEquals("me/photos", post.graphPath);
			assertEquals("POST", post.httpMethod);
			ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
			// Encodes the kept snapshot at quality 100 and compares its bytes with the posted
			// picture.
			ScreenshotHelper.snapshot.compress(Bitmap.CompressFormat.JPEG, 100, jpeg);
			assertArrayEquals(jpeg.toByteArray(), post.params.getByteArray("picture"));
			assertEquals("Posting your screen to your Wall...", ShadowToast.getTextOfLatestToast());
			assertFalse(photo.isShowing());
		} finally {
			GameRun.leave(game);
		}
	}
}
