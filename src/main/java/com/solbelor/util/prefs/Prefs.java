/*
 * Static helpers that read and write single values in the application's default SharedPreferences.
 * Every write uses commit, which saves before it returns. encodeInt and decodeInt convert an int
 * to and from four big-endian bytes.
 */
package com.solbelor.util.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.nio.ByteBuffer;

/** The game's settings and counters, in the application's default preferences. */
public final class Prefs {
	private static SharedPreferences prefs(Context context) {
		// Going through getApplicationContext gives the same preferences file whatever Context the
		// caller passes.
		return PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
	}

	public static Boolean getBoolean(Context context, String key, boolean defValue) {
		// The value is boxed for callers that want an object; it is never null here.
		return Boolean.valueOf(prefs(context).getBoolean(key, defValue));
	}

	public static void putBoolean(Context context, String key, boolean value) {
		prefs(context).edit().putBoolean(key, value).commit();
	}

	/** putBoolean under the name StoryClickListener uses. */
	public static void saveBoolean(Context context, String key, boolean value) {
		putBoolean(context, key, value);
	}

	/** 0 when the key is not set. */
	public static int getInt(Context context, String key) {
		return prefs(context).getInt(key, 0);
	}

	/** -1 when the key is not set. */
	public static int readInt(Context context, String key) {
		return prefs(context).getInt(key, -1);
	}

	public static void putInt(Context context, String key, int value) {
		prefs(context).edit().putInt(key, value).commit();
	}

	public static void remove(Context context, String key) {
		prefs(context).edit().remove(key).commit();
	}

	/** The int as four bytes, most significant first. */
	public static byte[] encodeInt(int value) {
		// For example, 258 encodes as the bytes 0, 0, 1, 2.
		return ByteBuffer.allocate(4).putInt(value).array();
	}

	/** The int of the first four bytes, most significant first. */
	public static int decodeInt(byte[] data) {
		// Fewer than four bytes throws BufferUnderflowException, and any bytes after the fourth
		// are ignored.
		return ByteBuffer.wrap(data).getInt();
	}
}
