/*
 * Fetches the data for the dialog's current tab on a background thread and stores it in the shared
 * dialog.entries field. Tab 1 loads the community list, 2 the friend list and 4 the level ranking;
 * tab 3 and any other value fetch nothing. A 200 message is posted to dialog.handler after every
 * case, failures included, so a null entries is the only sign of failure.
 */
package com.solbelor.empire.ui.dialog;

import com.solbelor.empire.network.NetworkCenter;
import com.solbelor.empire.state.GameState;
import com.solbelor.empire.state.PlayerData;
import com.solbelor.empire.state.TaskRunner;

final class CommunityLoadThread extends Thread
{
	final SocialDialog dialog;

	CommunityLoadThread(SocialDialog dialog)
	{
		this.dialog = dialog;
	}

	@Override
	public final void run()
	{
		// tabIndex is read when run executes, not when the thread is built, so a tab switched in
		// between decides what is fetched.
		switch (dialog.tabIndex)
		{
			case 1:
				try
				{
					dialog.entries = NetworkCenter.getInstance().getCommunityList();
				}
				catch (Exception e)
				{
					e.printStackTrace();
					dialog.entries = null;
					GameState.notifyRefresh();
				}
				break;
			case 2:
				try
				{
					dialog.entries = NetworkCenter.getInstance().getFriendList();
					if (dialog.entries != null)
					{
						// One less than the list size, e.g. 6 entries give a friendCount of 5.
						PlayerData.friendCount = dialog.entries.size() - 1;
						TaskRunner.checkTask();
					}
				}
				catch (Exception e)
				{
					e.printStackTrace();
					dialog.entries = null;
					GameState.notifyRefresh();
				}
				break;
			case 4:
				try
				{
					dialog.entries = NetworkCenter.getInstance().getTopUsersByLevel();
				}
				catch (Exception e)
				{
					e.printStackTrace();
					dialog.entries = null;
					GameState.notifyRefresh();
				}
				break;
			default:
				break;
		}
		dialog.handler.sendEmptyMessage(200);
	}
}
