package com.solbelor.empire.ui.dialog;

import com.solbelor.empire.network.NetworkCenter;
import com.solbelor.empire.state.GameState;

/**
 * Only the case matching the literal runs, so happiness (400) always fetches getTopUsersByHappiness. It
 * posts 777, which refreshes just the rank list. A failure leaves entries null and the list
 * cleared, with no error toast.
 */
final class RankHappinessLoadThread extends Thread
{
	final SocialDialog dialog;

	RankHappinessLoadThread(SocialDialog dialog)
	{
		this.dialog = dialog;
	}

	@Override
	public final void run()
	{
		switch (400)
		{
			case 100:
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
			case 200:
				try
				{
					dialog.entries = NetworkCenter.getInstance().getTopUsersByCoins();
				}
				catch (Exception e)
				{
					e.printStackTrace();
					dialog.entries = null;
					GameState.notifyRefresh();
				}
				break;
			case 300:
				try
				{
					dialog.entries = NetworkCenter.getInstance().getTopUsersByPopulation();
				}
				catch (Exception e)
				{
					e.printStackTrace();
					dialog.entries = null;
					GameState.notifyRefresh();
				}
				break;
			case 400:
				try
				{
					dialog.entries = NetworkCenter.getInstance().getTopUsersByHappiness();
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
		dialog.handler.sendEmptyMessage(777);
	}
}
