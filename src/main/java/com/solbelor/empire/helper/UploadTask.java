/*
 * Runs in the background, turns stored start and stop records into sessions and reports each
 * session to AnalyticsClient. Records arrive in insertion order from UsageStore.queryAll; each
 * start followed by a stop is reported with the stop's paramString and both rows are deleted. A
 * stop with no pending start is deleted unreported. A start with no later stop stays stored for a
 * later run. The loop holds the UsageTracker.class lock, the same lock as
 * UsageTracker.getInstance.
 */
package com.solbelor.empire.helper;

import android.os.AsyncTask;

import com.solbelor.analytics.client.AnalyticsClient;
import com.solbelor.util.ContextUtil;

import java.util.Calendar;
import java.util.List;

public final class UploadTask extends AsyncTask<Void, Integer, Void> {
	/**
	 * Source of the context for the package name and device id; UsageTracker.start sets it before
	 * the task runs.
	 */
	final UsageTracker tracker;

	public UploadTask(final UsageTracker t) {
		super();
		tracker = t;
	}

	@Override
	protected final Void doInBackground(final Void... arg0) {
		return uploadRecords();
	}

	private Void uploadRecords() {
		synchronized (UsageTracker.class) {
			final String appname = tracker.context.getPackageName();
			final String device = ContextUtil.getDeviceId(tracker.context);
			final String tz = Calendar.getInstance().getTimeZone()
					.getDisplayName();

			final AnalyticsClient client = AnalyticsClient.instance;

			UsageRecord start = null;

			final List<?> actions = UsageStore.queryAll();
			for (Object actionObj : actions) {
				final UsageRecord action = (UsageRecord) actionObj;
				// When two starts come in a row, the earlier one is deleted, so only the latest start
				// is paired.
				if (action.recordType == UsageRecord.TYPE_START) {
					if (start != null) {
						UsageStore.deleteRecord(start.id);
					}
					start = action;
				} else if (action.recordType == UsageRecord.TYPE_STOP) {
					if (start == null) {
						UsageStore.deleteRecord(action.id);
						continue;
					}

					final long startTime = start.dateTime;
					// Example: a start at 1000 and a stop at 61000 give a duration of 60000 ms,
					// with the start's time sent as the session start.
					final long duration = action.dateTime - start.dateTime;
					try {
						client.report(appname, device, tz, duration, startTime,
								action.paramString);
						UsageStore.deleteRecord(start.id);
						UsageStore.deleteRecord(action.id);
						start = null;
					} catch (final Exception e) {
						e.printStackTrace();
						// A failed report ends the pass and leaves this pair and every later
						// record stored for the next upload.
						break;
					}
				}
			}
		}
		return null;
	}
}
