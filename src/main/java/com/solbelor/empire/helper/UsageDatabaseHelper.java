/*
 * Opens the gamebox.db SQLite file at schema version 2 with one usage table holding an
 * autoincrement _id, dateTime, recordType and paramString. An upgrade drops and recreates the
 * table, so every stored record is discarded.
 */
package com.solbelor.empire.helper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

final class UsageDatabaseHelper extends SQLiteOpenHelper {
	public UsageDatabaseHelper(final Context ctx) {
		super(ctx, "gamebox.db", null, 2);
	}

	@Override
	public final void onCreate(final SQLiteDatabase db) {
		db.execSQL("create table usage (_id INTEGER PRIMARY KEY AUTOINCREMENT,dateTime INTEGER,recordType INTEGER,paramString TEXT )");
	}

	@Override
	public final void onUpgrade(final SQLiteDatabase db,
			final int oldVersion, final int newVersion) {
		db.execSQL("DROP TABLE IF EXISTS usage");
		db.execSQL("create table usage (_id INTEGER PRIMARY KEY AUTOINCREMENT,dateTime INTEGER,recordType INTEGER,paramString TEXT )");
	}
}
