/*
 * Posts text under PlayerData.userId off the UI thread and keeps the returned id in postedId. An
 * id above zero counts as success: a NewsItem with the current relative time, the player's uid and
 * ImageCache.meText as display name goes to the head of messages. 200 is sent either way.
 */
package com.solbelor.empire.ui.dialog;

import com.solbelor.empire.state.GameState;
import com.solbelor.empire.state.PlayerData;
import com.solbelor.empire.buildings.ImageCache;
import com.solbelor.empire.helper.GameHelper;
import com.solbelor.empire.social.news.NewsItem;
import com.solbelor.empire.social.news.NewsLoader;

import java.util.Date;

final class PostMessageThread extends Thread
{
	final MessageDialog dialog;
	private final String text;

	PostMessageThread(MessageDialog dialog, String text)
	{
		this.dialog = dialog;
		this.text = text;
	}

	public final void run()
	{
		dialog.postedId = NewsLoader.reportPair(PlayerData.userId, text);
		if (dialog.postedId > 0)
		{
			NewsItem item = new NewsItem();
			item.content = text;
			item.date = GameHelper.formatRelativeTime(new Date().getTime());
			item.id = GameState.playerUid;
			item.timestamp = dialog.postedId;
			item.leaver = ImageCache.meText;

			dialog.messages.add(0, item);
		}
		// This closes the progress dialog, and when tab 1 is open it rebuilds the list and clears
		// the post field.
		dialog.handler.sendEmptyMessage(200);
	}
}
