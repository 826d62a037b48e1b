/*
 * Loads the wall list for the dialog's current wallKey off the UI thread, then sends 200 so
 * WallMessageHandler attaches it.
 */
package com.solbelor.empire.ui.dialog;

import com.solbelor.empire.social.news.NewsLoader;

final class LoadWallThread extends Thread
{
	final WallMessageDialog dialog;

	LoadWallThread(WallMessageDialog dialog)
	{
		this.dialog = dialog;
	}

	@Override
	public final void run()
	{
		dialog.wallMessages = NewsLoader.loadNewsList(dialog.wallKey, false);
		dialog.handler.sendEmptyMessage(200);
	}
}
