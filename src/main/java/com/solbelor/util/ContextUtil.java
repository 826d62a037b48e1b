/*
 * Static Android helpers: a stable device id and a mail chooser.
 */
package com.solbelor.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.provider.Settings;

import java.util.UUID;

public final class ContextUtil {
	/**
	 * The device's id, never null: ANDROID_ID, or else a random id made once and kept in the
	 * preferences.
	 */
	public static String getDeviceId(Context context) {
		String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		if (id != null) {
			return id;
		}
		// The fallback id lives in a private preference file, so it stays the same across runs
		// until the app's data is cleared.
		SharedPreferences prefs = context.getSharedPreferences("device_id", Context.MODE_PRIVATE);
		id = prefs.getString("id", null);
		if (id == null) {
			id = UUID.randomUUID().toString();
			// commit writes synchronously, so the id is stored before it is returned.
			prefs.edit().putString("id", id).commit();
		}
		return id;
	}

	/** Opens the user's mail app with a message to the given addresses. */
	public static void sendEmail(Activity activity, String[] to, String subject, String body) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		// The message/rfc822 type narrows the chooser to apps that handle mail messages.
		intent.setType("message/rfc822");
		intent.putExtra(Intent.EXTRA_EMAIL, to);
		intent.putExtra(Intent.EXTRA_SUBJECT, subject);
		intent.putExtra(Intent.EXTRA_TEXT, body);
		activity.startActivity(Intent.createChooser(intent, subject));
	}
}
