/*
 * Runs the retry choice. It shows the shared progress dialog, then starts a NetworkSyncThread for
 * the same activity, and that thread dismisses the dialog.
 */
package com.solbelor.empire.ui;

import android.app.Activity;

import com.solbelor.util.Callback;

final class RetrySyncCallback implements Callback
{
	private final Activity activity;

	RetrySyncCallback(final Activity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onCallback()
	{
		UiManager.progressDialog.show();
		// Try to reconnect.
		final Activity activity = this.activity;
		new NetworkSyncThread(this, activity).start();
	}
}
