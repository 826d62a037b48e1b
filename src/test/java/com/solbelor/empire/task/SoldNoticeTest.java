/*
 * Checks the alarm and notification for a product a market is making. Pausing the game schedules
 * an alarm at the product's end. Firing it while the game is in front posts nothing, while firing
 * it when the game is away posts notification 128, whose intent opens LoadingActivity. The second
 * test sends the alarm's broadcast directly with PREF_NOTIFICATION off. Both tests read the
 * shadows of the system AlarmManager and NotificationManager held in the fields.
 */
package com.solbelor.empire.task;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.solbelor.empire.GameActivity;
import com.solbelor.empire.GameRun;
import com.solbelor.empire.LoadingActivity;
import com.solbelor.empire.mapobject.RequestBubble;
import com.solbelor.empire.store.Product;
import com.solbelor.empire.store.StoreItemFactory;
import com.solbelor.util.prefs.Prefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowNotificationManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SoldNoticeTest {
	private final Context context = RuntimeEnvironment.getApplication();
	private final ShadowAlarmManager alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
	private final ShadowNotificationManager notices =
			shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE));

	@Test
	public void aProductSoldWhileTheGameIsAwayIsNoticedAndTheNoticeOpensTheGame() throws Exception {
		ActivityController<GameActivity> game = GameRun.toMapAs("h6", true);
		Product product = StoreItemFactory.createItem(0, 0, "h6-market-1", null, 0);
		// Starts making the product; its startTime plus duration is when the alarm is expected.
		new RequestBubble().startRequest(product);

		// Away and back before it sells: the alarm set on leaving is still there, but the game
		// is in front when it rings, so there is no notice.
		game.pause();
		// Pausing schedules the alarm at the product's end.
		ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
		assertEquals(product.startTime + product.duration, alarm.triggerAtTime);
		game.resume();
		// After resume the alarm still fires, but it posts nothing and leaves no alarm scheduled.
		ring(alarm);
		assertNull(notices.getNotification(128));
		assertNull(alarms.peekNextScheduledAlarm());

		// A second pause schedules a new alarm, which fires while the game is away.
		game.pause();
		ring(alarms.peekNextScheduledAlarm());
		Notification notice = notices.getNotification(128);
		assertEquals(context.getString(com.solbelor.empire.halloween.R.string.finish_selling),
				shadowOf(notice).getContentTitle());
		// The notification's PendingIntent holds an intent for LoadingActivity.
		Intent open = shadowOf(notice.contentIntent).getSavedIntent();
		assertEquals(LoadingActivity.class.getName(), open.getComponent().getClassName());
		assertNull(alarms.peekNextScheduledAlarm());
		GameRun.leave(game);
	}

	@Test
	public void noNoticeWhenTheNoticesAreSwitchedOff() throws Exception {
		// With notifications off, a broadcast of the alarm's action to this package must post
		// nothing; the preference is turned back on at the end.
		Prefs.putBoolean(context, "PREF_NOTIFICATION", false);
		context.sendBroadcast(new Intent("com.solbelor.empire.halloween.task.TASK_ALARM").setPackage(context.getPackageName()));
		// The broadcast is delivered on the main looper, so the looper is run until idle before
		// checking.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(notices.getAllNotifications().isEmpty());
		Prefs.putBoolean(context, "PREF_NOTIFICATION", true);
	}

	private void ring(ShadowAlarmManager.ScheduledAlarm alarm) {
		// Idles the main looper so the broadcast from the fired alarm is handled before the caller
		// checks.
		alarms.fireAlarm(alarm);
		shadowOf(Looper.getMainLooper()).idle();
	}
}
