/*
 * Rebuilds the game after a failed network sync, on its own thread. RetrySyncCallback shows the
 * shared progress dialog and then starts this thread. run stops NetworkCenter and initialises it
 * again. A non-null init result resets GameState, tasks and the build queue, then reloads the
 * profile and refreshes the menu and layout. A null result only posts an update notification, and
 * the dialog is dismissed after either branch.
 */
package com.solbelor.empire.ui;

import android.app.Activity;
import android.content.Context;

import com.solbelor.empire.GameActivity;
import com.solbelor.empire.SyncCallback;
import com.solbelor.empire.helper.GameHelper;
import com.solbelor.empire.network.NetworkCenter;
import com.solbelor.empire.queue.BuildQueue;
import com.solbelor.empire.state.GameState;
import com.solbelor.empire.state.PlayerData;
import com.solbelor.empire.task.TaskManager;
import com.solbelor.empire.ui.handler.MainMenu;
import com.solbelor.util.ContextUtil;

final class NetworkSyncThread extends Thread
{
	final RetrySyncCallback callback;
	private final Activity activity;

	NetworkSyncThread(final RetrySyncCallback callback, final Activity activity)
	{
		super();
		this.callback = callback;
		this.activity = activity;
	}

	@Override
	public final void run()
	{
		final Activity activity = this.activity;
		// Only a GameActivity has its game view reset; any other activity goes straight to the
		// resync.
		if (activity instanceof GameActivity)
		{
			((GameActivity) activity).resetGameView();
		}
		final Context context = activity.getApplicationContext();

		// stop is called before init, so init always runs on a stopped NetworkCenter.
		NetworkCenter.stop();
		// init gets the device id, the app version code and a new SyncCallback. The result is kept
		// on PlayerData and picks the branch below.
		PlayerData.initResult = NetworkCenter.init(ContextUtil.getDeviceId(context), GameHelper.getVersionCode(context), new SyncCallback());
		if (PlayerData.initResult == null)
		{
			GameState.notifyUpdate();
		}
		else
		{
			try
			{
				// The state is cleared first, so the profile loaded from the new init info lands
				// on empty state. MainMenu and the layout are refreshed last, so they show that
				// profile.
				GameState.reset();
				PlayerData.marketCount = 0;

				TaskManager.init(context);
				BuildQueue.clearAll();

				final NetworkCenter networkCenter = NetworkCenter.getInstance();
				GameHelper.loadProfile(context, networkCenter.getInitInfo());
				MainMenu.updateAll();
				GameState.notifyLayout();
			}
			catch (final Exception e)
			{
				// A failure anywhere in the rebuild falls back to the same update notification as
				// a null init result, and the trace is printed.
				GameState.notifyUpdate();
				e.printStackTrace();
			}
		}
		// RetrySyncCallback showed this before the thread started; it closes on either outcome.
		UiManager.progressDialog.dismiss();
	}
}
