/*
 * Creates the kps.db SQLite file at schema version 1 with one kps table whose numeric fields are
 * TEXT, because Codec stores them as encoded strings.
 */
package com.solbelor.kps;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

final class KpsDbHelper extends SQLiteOpenHelper {

	KpsDbHelper(Context context) {
		super(context, "kps.db", null, 1);
	}

	@Override
	public final void onCreate(SQLiteDatabase db) {
		// Column order here fixes the indices used by KpsDatabase.toGameInfo.
		db.execSQL("create table kps (" + "_id INTEGER PRIMARY KEY"
				+ " AUTOINCREMENT," + "package_name TEXT," + "name TEXT,"
				+ "days TEXT," + "goal_days TEXT," + "icon_path TEXT,"
				+ "last_check_time TEXT," + "start_time TEXT, "
				+ "market_link TEXT" +

				")");
	}

	@Override
	public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
