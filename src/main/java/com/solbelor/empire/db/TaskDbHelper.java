/*
 * Creates the single-table schema that TaskCache reads and writes, so the table name here must
 * match the literal "task" used there. onCreate runs only when the database file does not exist
 * yet, at version 1.
 */
package com.solbelor.empire.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

final class TaskDbHelper extends SQLiteOpenHelper {

    private static final String TASK_TABLE = "task";
    /**
     * id is a generated row key, and taskID and count hold the encoded values that TaskCache
     * writes.
     */
    private static final String TABLE_CREATE = "create table " + TaskDbHelper.TASK_TABLE + " (id " +
            " INTEGER PRIMARY KEY AUTOINCREMENT," +
            "taskID INTEGER," +
            "count TEXT )";

    private static final String DATABASE_NAME = "elf_city.db";
    private static final int DATABASE_VERSION = 1;

    public TaskDbHelper(final Context context) {
        super(context, TaskDbHelper.DATABASE_NAME, null, TaskDbHelper.DATABASE_VERSION);
    }

    @Override
    public final void onCreate(final SQLiteDatabase db) {
        db.execSQL(TaskDbHelper.TABLE_CREATE);
    }

    @Override
    public final void onUpgrade(final SQLiteDatabase db, final int oldVersion, final int newVersion) {

    }

}
