/*
 * Handles the task alarm broadcast. When the notification preference is on (default true) and the
 * app is not flagged as in front (default false), it posts a notification that opens
 * LoadingActivity, with vibration, a blinking LED and the system notification sound. Whether or
 * not it notified, it then cancels the alarm by rebuilding a matching broadcast PendingIntent.
 */
package com.solbelor.empire.task;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.solbelor.empire.LoadingActivity;
import com.solbelor.empire.halloween.R;
import com.solbelor.util.prefs.Prefs;
import com.solbelor.util.StringUtil;

public class TaskReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action.equals("com.solbelor.empire.halloween.task.TASK_ALARM")) {
            // get setting
            boolean notification = Prefs.getBoolean(context, "PREF_NOTIFICATION", true);
            boolean inFront = Prefs.getBoolean(context, "IS_ON_FRONT", false);

            if (notification && !inFront) {
                // prepare
                String title = context.getString(R.string.finish_selling);
                String message = context.getString(R.string.come_in_to_get_coins);
                // The joined text serves as the ticker text passed to the Notification constructor
                // below.
                CharSequence fused = StringUtil.join(title, "", message);
                Intent i = new Intent(context, LoadingActivity.class);
                // NEW_TASK is required to start an activity from a receiver's context. CLEAR_TOP
                // drops activities above an existing LoadingActivity.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                PendingIntent pi = PendingIntent.getActivity(context, 0, i, 0);

                // notification
                Notification n = new Notification(R.drawable.coin, fused, System.currentTimeMillis());
                n.setLatestEventInfo(context, title, message, pi);
                n.flags |= Notification.FLAG_SHOW_LIGHTS;

                // sound & vibration
                n.ledARGB = 0xff00ff00;
                // Blinks the LED 500 ms on and 2000 ms off. These fields take effect only because
                // FLAG_SHOW_LIGHTS is set.
                n.ledOnMS = 500;
                n.ledOffMS = 2000;
                n.defaults |= Notification.DEFAULT_VIBRATE;

                // Set the sound to play
                n.sound = TextUtils.isEmpty("content://settings/system/notification_sound") ? null
                        : Uri.parse("content://settings/system/notification_sound");

                NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                // The fixed id 128 makes each new alarm notification replace the previous one
                // instead of stacking.
                nm.notify(128, n);
            }

            // cancel alarm
            AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            Intent temp = new Intent("com.solbelor.empire.halloween.task.TASK_ALARM");
            // The same action and request code 0 as in TaskManager.updateAlarm make this
            // PendingIntent match the armed one, so cancel removes it.
            PendingIntent pi = PendingIntent.getBroadcast(context, 0, temp, PendingIntent.FLAG_ONE_SHOT);
            am.cancel(pi);
        }
    }
}
