/*
 * Static access to the single kps table: GameInfo objects are flattened into column values, with
 * numbers encoded as text through Codec, and rebuilt from cursor rows. init must run before any
 * other call, because every method uses the shared database it opens. KpsManager inserts, updates
 * and lists games through these methods.
 */
package com.solbelor.kps;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

public final class KpsDatabase {
	/**
	 * rowId is not among the values, so SQLite assigns a new _id and returns it, or -1 if the
	 * insert fails.
	 */
	public static final long insert(final GameInfo values) {
		ContentValues cv = toValues(values);
		return database.insert("kps", null, cv);
	}

	public static final boolean update(final GameInfo values) {
		ContentValues cv = toValues(values);
		// Matches on rowId, so the GameInfo must come from a row read earlier; true only when
		// exactly one row changed.
		return 1 == database.update("kps", cv, "_id=?",
				new String[] { values.rowId + "" });
	}

	public static final GameInfo findByPackage(String packageName) {
		Cursor cur = database.query("kps", null, "package_name=?",
				new String[] { packageName + "" }, null, null, "_id ASC");
		try {
			// When several rows share a package name, the one with the lowest _id wins; no match
			// gives null.
			if (cur.moveToFirst()) {
				return toGameInfo(cur);
			}

			return null;
		} finally {
			if (cur != null) {
				cur.close();
			}
		}
	}

	public static final ArrayList findAll() {
		Cursor cur = null;
		ArrayList list = new ArrayList();
		try {
			cur = database.query("kps", null, null, null, null, null, "_id ASC");
			ArrayList achieved = new ArrayList();
			int rows = cur.getCount();
			if (rows > 0) {
				while (cur.moveToNext()) {
					GameInfo game = toGameInfo(cur);

					// games that reached their goal go to the end of the list
					if (game.days > 0 && game.goalDays == game.days) {
						achieved.add(game);
					} else {
						list.add(game);
					}
				}
			}
			cur.close();
			list.addAll(achieved);
		} finally {
			if (cur != null) {
				cur.close();
			}
		}
		return list;
	}

	// Private Methods
	private static ContentValues toValues(final GameInfo values) {
		ContentValues rctv = new ContentValues();
		rctv.put("package_name", values.packageName);
		rctv.put("name", values.title);
		rctv.put("days", Codec.encodeInt(values.days));
		rctv.put("goal_days", Codec.encodeInt(values.goalDays));
		rctv.put("icon_path", values.iconPath);
		rctv.put("last_check_time",
				ByteStringCodec.encode(Codec.encodeLong(values.lastCheckTime)));
		rctv.put("start_time", ByteStringCodec.encode(Codec.encodeLong(values.startTime)));
		rctv.put("market_link", values.marketLink);
		return rctv;
	}

	/**
	 * Columns are read by position, which matches the order in KpsDbHelper's create statement
	 * because the query asks for all columns.
	 */
	private static GameInfo toGameInfo(Cursor cur) {
		final GameInfo info = new GameInfo();
		info.rowId = cur.getLong(0);
		info.packageName = cur.getString(1);
		info.title = cur.getString(2);
		info.days = Codec.decodeInt(cur.getString(3));
		info.goalDays = Codec.decodeInt(cur.getString(4));
		info.iconPath = cur.getString(5);
		info.lastCheckTime = Codec.decodeLong(cur.getString(6));
		info.startTime = Codec.decodeLong(cur.getString(7));
		info.marketLink = cur.getString(8);
		return info;
	}

	/**
	 * Null until init runs; later init calls keep the first connection.
	 */
	private static SQLiteDatabase database = null;

	public static void init(Context context) {
		if (database == null) {
			database = new KpsDbHelper(context).getWritableDatabase();
		}
	}
}
