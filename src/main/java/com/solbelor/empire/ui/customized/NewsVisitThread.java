/*
 * Runs off the UI thread, loading a game from the server by the row's news id and reporting
 * through the row's handler.
 */
package com.solbelor.empire.ui.customized;

import com.solbelor.empire.helper.GameHelper;

final class NewsVisitThread extends Thread {

	NewsVisitThread(NewsVisitListener owner) {
		this.owner = owner;
	}

	private final NewsVisitListener owner;

	@Override
	public final void run() {
		owner.owner.getContext();
		GameHelper.loadGameFromServer(owner.owner.handler, owner.owner.news.id);
	}

}
