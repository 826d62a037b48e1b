/*
 * Stores session start and stop events through UsageStore and uploads finished sessions. start
 * opens the store, stores a start time, keeps the context and launches an UploadTask; stop only
 * stores a stop time. So a session reaches the server on the next start: start at T0, stop at T1,
 * start at T2 reports T0 to T1, and T2 stays pending.
 */
package com.solbelor.empire.helper;

import android.content.Context;

public class UsageTracker {

	protected Context context;

	protected static UsageTracker instance;

	/**
	 * Static synchronized, so it locks UsageTracker.class, the lock UploadTask holds during
	 * upload.
	 */
	public synchronized static UsageTracker getInstance() {
		if (instance == null) {
			instance = new UsageTracker();
		}
		return instance;
	}

	public final void start(final Context ctx) {
		UsageStore.open(ctx);
		final UsageRecord action = new UsageRecord();
		action.dateTime = System.currentTimeMillis();
		action.recordType = UsageRecord.TYPE_START;
		UsageStore.insertRecord(action);
		// The context is set before the task starts because the task reads tracker.context.
		context = ctx;
		new UploadTask(this).execute(new Void[]{null});
	}

	public static void stop(final Context ctx) {
		// Opening here keeps a stop recordable even when start never ran in this process.
		UsageStore.open(ctx);
		final UsageRecord action = new UsageRecord();
		action.dateTime = System.currentTimeMillis();
		action.recordType = UsageRecord.TYPE_STOP;
		action.paramString = "";
		UsageStore.insertRecord(action);
	}
}
