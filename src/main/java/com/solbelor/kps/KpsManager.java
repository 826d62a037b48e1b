/*
 * Central entry for the game-progress feature: init opens the database, markLaunched stores a game
 * with its remaining goal, and startCheck runs countProgress on a CheckThread. countProgress
 * checks which stored games are installed, credits whole elapsed days toward each goal, writes
 * each game back and starts one BitmapThread per game to fill the icon cache that getBitmap reads.
 * The credited total is kept in count and handed to the listener.
 */
package com.solbelor.kps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.solbelor.util.AppConfig;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public final class KpsManager {
	public static void startCheck(Context context, KpsEventListener listener) {
		new CheckThread(context, listener).start();
	}

	// Credits elapsed days to installed games and returns the number of days newly credited
	static int countProgress(Context context) {
		int count = 0;
		ArrayList list = KpsDatabase.findAll();
		Iterator i = list.iterator();
		while (i.hasNext()) {
			GameInfo game = (GameInfo) i.next();

			long cur = System.currentTimeMillis();

			String iconUrl = AppConfig.url("http://icons.example/ficons/"
					+ game.packageName + ".png");
			BitmapThread t = new BitmapThread(iconUrl, game);
			// An icon download starts for every stored game on every check, whether or not it is
			// installed.
			t.start();

			if (game.days < game.goalDays) {
				try {
					// Throws when the package is not installed, which sends control to the catch
					// below.
					context.getPackageManager().getPackageInfo(
							game.packageName, 0);
					if (game.days == -1) {
						game.days = 0;
					}

					// Whole days only: with days 3, goal 10 and the last check 2.5 days ago,
					// elapsed is 2, days becomes 5 and 2 is counted; lastCheckTime jumps to now,
					// so the half day is not carried over.
					if (cur - game.lastCheckTime >= DAY_MS) {
						int elapsed = (int) ((cur - game.lastCheckTime) / DAY_MS);
						if (game.days + elapsed >= game.goalDays) {
							// Capped at the goal: days 8, goal 10 and 5 elapsed credit only 2.
							count += game.goalDays - game.days;
							game.days = game.goalDays;
						} else {
							game.days += elapsed;
							count += elapsed;
						}
						game.lastCheckTime = cur;
					}
					KpsDatabase.update(game);
				} catch (Exception e) {
					// Any failure, usually a missing package, puts the game back to -1 so the list
					// offers Install again.
					game.days = -1;
					KpsDatabase.update(game);
				}
			}
		}
		return KpsManager.count = count;
	}

	/**
	 * Blocks on the network and returns null on any failure, so it is called from BitmapThread
	 * rather than the UI thread.
	 */
	public static Bitmap downloadBitmap(String httpUrl) {
		URL url = null;
		try {
			url = new URL(httpUrl);
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}

		Bitmap bitmap = null;
		InputStream in = null;
		try {
			HttpURLConnection urlConn = (HttpURLConnection) url
					.openConnection();
			urlConn.setDoInput(true);
			urlConn.connect();
			in = urlConn.getInputStream();
			bitmap = BitmapFactory.decodeStream(in);
		} catch (IOException e) {
			e.printStackTrace();
			System.gc();
			System.gc();
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
			System.gc();
			System.gc();
		} catch (Exception e) {
			e.printStackTrace();
			System.gc();
			System.gc();
		} finally {
			if (in != null)
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
		}

		return bitmap;
	}

	public static void init(Context context) {
		KpsDatabase.init(context);
	}

	public static ArrayList loadGames() {
		return KpsDatabase.findAll();
	}

	public static final Bitmap getBitmap(String packageName) {
		return (Bitmap) bitmapCache.get(packageName);
	}

	public static void markLaunched(GameInfo data, String tag) {
		// Whole days since startTime, truncated: startTime 3.5 days ago with goal 10 gives days 3
		// and left 7, so the row is stored with goalDays 7.
		double diff = System.currentTimeMillis() - data.startTime;
		int days = (int) (diff / DAY_MS);
		int left = data.goalDays - days;
		if (left > 0) {
			// A package already stored keeps its row unchanged, while the reported flag below is
			// still set.
			if (KpsDatabase.findByPackage(data.packageName) == null) {
				data.goalDays = left;
				data.lastCheckTime = System.currentTimeMillis();
				KpsDatabase.insert(data);
			}
		}
		reported = true;
		reportTag = tag;
	}

	public static boolean reported = false;
	public static String reportTag = "";
	/**
	 * Keyed by package name; filled by BitmapThreads and read by getBitmap, which gets null both
	 * for failed and unfinished downloads.
	 */
	static final HashMap bitmapCache = new HashMap();
	/**
	 * 24 * 3600 * 1000 = 86,400,000 fits in an int, so the product does not overflow before
	 * widening.
	 */
	private static final long DAY_MS = 24 * 3600 * 1000;

	/**
	 * The days credited by the last check; MainMenu shows the KPS button while it is above zero.
	 */
	public static int count = 0;
}
