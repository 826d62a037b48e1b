package com.solbelor.empire.ui.dialog;

import com.solbelor.empire.helper.GameHelper;
import com.solbelor.empire.social.news.NewsItem;
import com.solbelor.empire.social.news.NewsLoader;

import java.util.Date;

final class WallPostThread extends Thread
{
	final WallMessageDialog dialog;
	private final String text;

	WallPostThread(WallMessageDialog dialog, String text)
	{
		this.dialog = dialog;
		this.text = text;
	}

	@Override
	public final void run()
	{
		// A postedId above zero counts as posted. The new item goes first, with wallKey as author
		// and wallTitle as display name, added on the handler's thread where the shown list reads
		// it. 200 is posted either way so the progress dialog is dismissed.
		dialog.postedId = NewsLoader.reportPair(dialog.wallKey, text);
		if (dialog.postedId > 0)
		{
			NewsItem item = new NewsItem();
			item.content = text;
			item.date = GameHelper.formatRelativeTime(new Date().getTime());
			item.id = dialog.wallKey;
			item.timestamp = dialog.postedId;
			item.leaver = dialog.wallTitle;
			dialog.handler.post(() -> dialog.wallMessages.add(0, item));
		}
		dialog.handler.sendEmptyMessage(200);
	}
}
