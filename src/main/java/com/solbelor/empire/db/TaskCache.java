/*
 * Keeps one integer count per task id in the SQLite table "task", with both the id and the count
 * passed through Prefs.encodeInt and ByteCodec.toText before they reach the database. init must
 * run first, because it opens the writable database that every other method uses. save updates or
 * inserts, load reads back and decodes through parseCount, and remove deletes. The where clauses
 * only match rows written earlier because the id is encoded the same way each time.
 */
package com.solbelor.empire.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.solbelor.util.ByteCodec;
import com.solbelor.util.prefs.Prefs;

import java.io.UnsupportedEncodingException;

// Task ids and counts are stored in encoded form.
public final class TaskCache {

    /**
     * Stays null until init runs; remove and load catch the resulting exception, while save lets
     * it propagate.
     */
    private static SQLiteDatabase db = null;

    public static void init(final Context context) {
        // Later calls keep the first handle, so any context passed after that is ignored.
        if (TaskCache.db == null) {
            final TaskDbHelper dbHelper = new TaskDbHelper(context);
            TaskCache.db = dbHelper.getWritableDatabase();
        }
    }

    public static void remove(final int taskId) {
        try {
            TaskCache.db
                    .delete("task",
                            "taskID=?",
                            new String[] { ByteCodec.toText(Prefs
                                    .encodeInt(taskId)) });
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }

    public static void save(final int taskId, final int count) {
        final ContentValues updateValues = new ContentValues();
        updateValues.put("count",
                ByteCodec.toText(Prefs.encodeInt(count)));
        // Updating first and inserting only when no row matched keeps one row per encoded id, as
        // long as every write goes through this method.
        final int affected = TaskCache.db
                .update("task",
                        updateValues,
                        "taskID=?",
                        new String[] { ByteCodec.toText(Prefs
                                .encodeInt(taskId)) });
        if (affected == 0) {
            final ContentValues values = new ContentValues();
            values.put("taskID",
                    ByteCodec.toText(Prefs.encodeInt(taskId)));
            values.put("count",
                    ByteCodec.toText(Prefs.encodeInt(count)));
            TaskCache.db.insert("task", null, values);
        }
    }

    public static int load(final int taskId) {
        Cursor c = null;
        try {
            c = TaskCache.db.query("task",
                    null, "taskID=?", new String[] { ByteCodec
                            .toText(Prefs.encodeInt(taskId)) }, null,
                    null, null);
            // A missing row falls through to the 0 returned below, just like an exception from the
            // query or decode.
            if (c != null && c.getCount() > 0) {
                c.moveToFirst();
                return TaskCache.parseCount(c.getString(c.getColumnIndex("count")));
            }
        } catch (final Exception e) {
            e.printStackTrace();
        } finally {
            if (c != null) {
                // Closing in finally releases the cursor on the early return as well.
                c.close();
            }
        }
        return 0;
    }

    private static int parseCount(final String s) {
        int count = 0;
        try {
            // Returns 0 when decoding throws UnsupportedEncodingException.
            count = Prefs.decodeInt(ByteCodec.toBytes(s));
        } catch (final UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return count;
    }
}
