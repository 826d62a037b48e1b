/*
 * Drives the app from its launcher activity through every activity it goes on to start, one screen
 * at a time. start() brings up three servers, resolves the launcher intent, then for each intent
 * builds the activity, advances the main looper a second at a time while sleeping so worker
 * threads progress, and takes the next intent the activity started as the following screen. save()
 * renders the window and any dialog over it to a PNG. The run ends when a screen starts nothing in
 * time or starts an intent without a component.
 */
package com.solbelor.empire.halloween;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.cynetix.iap.server.BillingServer;
import com.solbelor.empire.network.GameServerStandIn;
import com.solbelor.service.server.ServiceServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part of a start, with Robolectric as the device: sends the launcher intent that the
 * manifest declares, lets the main looper's clock run as a device would, follows each activity
 * that the running one starts, taps a screen that waits for a tap, and saves a PNG of each screen
 * under target/screens/. The stand-ins of stubs/ run on loopback meanwhile.
 * Run by the README's start command; not one of the tests.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
	/** How long a screen may stay before the runner stops there, in seconds of the looper's clock. */
	private static final int SECONDS_PER_SCREEN = Integer.getInteger("start.seconds", 60);

	@Test
	public void start() throws Exception {
		// The device plays every sound the app opens, as ten minutes of sound each (a short one, looped,
		// makes Robolectric's player stand-in post ever more events).
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600000, 0));
		System.out.println("game server stand-in: " + GameServerStandIn.start());
		System.out.println("services stand-in: " + ServiceServer.start());
		System.out.println("billing stand-in: " + BillingServer.start());
		Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		List<ResolveInfo> launchers = RuntimeEnvironment.getApplication().getPackageManager()
				.queryIntentActivities(intent, 0);
		// The first launcher found is used; an empty list would make get(0) throw. setClassName
		// gives the intent the component the loop reads.
		intent.setClassName(RuntimeEnvironment.getApplication(), launchers.get(0).activityInfo.name);
		for (int screen = 1; intent != null; screen++) {
			// asSubclass throws ClassCastException if the named class is not an Activity.
			Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
					.asSubclass(Activity.class);
			System.out.println("activity: " + type.getName());
			Activity activity = Robolectric.buildActivity(type, intent).setup().get();

			// Cleared so the inner loop runs until this screen starts another or
			// SECONDS_PER_SCREEN seconds pass.
			intent = null;
			for (int second = 0; second < SECONDS_PER_SCREEN && intent == null; second++) {
				// The looper's clock and the worker threads both run: a second of one, a fifth of the other.
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
				Thread.sleep(200);
				intent = shadowOf(activity).getNextStartedActivity();
				View content = activity.findViewById(android.R.id.content);
				// At seconds 2, 5, 8 and so on, a screen whose root view has a click listener is
				// saved and tapped; content is the frame holding the layout, so its first child is
				// that root view.
				if (intent == null && second % 3 == 2 && ((ViewGroup) content).getChildAt(0).hasOnClickListeners()) {
					// A screen that waits for a tap (the story) gets one, as a player would give it.
					save(activity, new File("target/screens", screen + "-" + type.getSimpleName() + "-" + second + ".png"));
					((ViewGroup) content).getChildAt(0).performClick();
				}
			}
			save(activity, new File("target/screens", screen + "-" + type.getSimpleName() + ".png"));
			// An intent without a component, such as a link's VIEW, names no class to build, so
			// the run stops there.
			if (intent != null && intent.getComponent() == null) {
				System.out.println("leaves the app: " + intent);
				intent = null;
			}
		}
	}

	/** Draws the activity's window and the dialog shown over it, as the screen shows them. */
	static void save(Activity activity, File file) throws Exception {
		View window = activity.getWindow().getDecorView();
		// At least 1 x 1, since createBitmap throws for a zero size, which a window not yet laid
		// out reports.
		Bitmap screen = Bitmap.createBitmap(Math.max(1, window.getWidth()), Math.max(1, window.getHeight()),
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(screen);
		window.draw(canvas);
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog != null && dialog.isShowing()) {
			View top = dialog.getWindow().getDecorView();
			// Centres the dialog by half the size difference, e.g. a 480 x 800 window and a 400 x
			// 300 dialog shift the canvas by (40, 250).
			canvas.translate((screen.getWidth() - top.getWidth()) / 2f, (screen.getHeight() - top.getHeight()) / 2f);
			top.draw(canvas);
		}
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			screen.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("screen: " + file);
	}
}
