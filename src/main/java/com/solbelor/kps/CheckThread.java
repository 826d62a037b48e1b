/*
 * Runs KpsManager.countProgress off the calling thread, since it queries the database and starts
 * downloads, then hands the credited-day count to the listener on this same background thread.
 */
package com.solbelor.kps;

import android.content.Context;

final class CheckThread extends Thread {

	private final Context context;
	private final KpsEventListener listener;

	CheckThread(Context context, KpsEventListener listener) {
		this.context = context;
		this.listener = listener;
	}

	@Override
	public final void run() {
		int count = KpsManager.countProgress(this.context);
		this.listener.onResult(count);
	}
}
