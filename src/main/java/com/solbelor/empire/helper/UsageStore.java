/*
 * Gives static access to the usage table for inserting, listing and deleting UsageRecord rows.
 * open must be called before the other methods; the database opens once and is reused, while the
 * context is replaced on every call. queryAll returns rows ordered by _id, which for an
 * autoincrement key is insertion order, so the upload sees events in order.
 */
package com.solbelor.empire.helper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.LinkedList;
import java.util.List;

public final class UsageStore {
	protected static Context context;
	private static SQLiteDatabase database = null;

	public static void open(final Context ctx) {
		context = ctx;
		// Later opens reuse the same database even when given a different context.
		if (database == null) {
			final UsageDatabaseHelper helper;
			helper = new UsageDatabaseHelper(ctx);
			database = helper.getWritableDatabase();
		}
	}

	public static List queryAll() {
		final List ret = new LinkedList();
		Cursor cursor = null;
		try {
			final String whereClause = null;
			final String[] whereArgs = null;
			final String groupBy = null;
			// Null columns and where clause select every column of every row.
			cursor = database.query("usage", null, whereClause, whereArgs,
					groupBy, null, "_id asc");
			long id;
			long timeDate;
			int recordType;
			String paramString;
			UsageRecord temp;
			while (cursor.moveToNext()) {
				id = cursor.getLong(cursor.getColumnIndex("_id"));
				timeDate = cursor.getLong(cursor.getColumnIndex("dateTime"));
				recordType = cursor.getInt(cursor.getColumnIndex("recordType"));
				paramString = cursor.getString(cursor
						.getColumnIndex("paramString"));

				temp = new UsageRecord();
				temp.id = id;
				temp.dateTime = timeDate;
				temp.recordType = recordType;
				temp.paramString = paramString;
				ret.add(temp);
			}
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return ret;
	}

	public static boolean deleteRecord(final long id) {
		boolean succeed = false;
		final String whereClause = "_id=?";
		final String[] whereArgs = new String[] { "" + id };
		final int rows = database.delete("usage", whereClause, whereArgs);
		// Returns true only when exactly one row was removed; a missing id gives false.
		if (1 == rows) {
			succeed = true;
		}
		return succeed;
	}

	public static long insertRecord(final UsageRecord record) {
		ContentValues values;
		values = new ContentValues();
		values.put("dateTime", record.dateTime);
		values.put("recordType", record.recordType);
		values.put("paramString", record.paramString);

		// _id is left out so the database assigns it; returns the new row id, or -1 on failure.
		return database.insert("usage", null, values);
	}
}
