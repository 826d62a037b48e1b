/*
 * Background loader started by showGifts. It fills one of the dialog's lists by the tabIndex it
 * reads when it runs: 1 messages, 2 gifts, 3 news.
 */
package com.solbelor.empire.ui.dialog;

import com.solbelor.empire.state.GameState;
import com.solbelor.empire.state.PlayerData;
import com.solbelor.empire.social.news.NewsLoader;

final class LoadGiftThread extends Thread
{
	final MessageDialog dialog;

	LoadGiftThread(MessageDialog dialog)
	{
		this.dialog = dialog;
	}

	@Override
	public final void run()
	{
		switch (dialog.tabIndex)
		{
		case 1:
			dialog.messages = NewsLoader.loadNewsList(PlayerData.userId, true);
			break;
		case 2:
			// Stores the same list object as GameState.pendingItems, not a copy.
			dialog.gifts = GameState.pendingItems;
			break;
		case 3:
			dialog.news = NewsLoader.loadNews();
			break;
		}
		// Sent even when tabIndex matched no case, so the progress dialog still closes.
		dialog.handler.sendEmptyMessage(200);
	}
}
