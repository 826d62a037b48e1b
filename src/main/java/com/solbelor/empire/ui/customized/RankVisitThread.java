package com.solbelor.empire.ui.customized;

import android.os.Handler;

import com.solbelor.empire.helper.GameHelper;
import com.solbelor.empire.model.PlayerData;

final class RankVisitThread extends Thread {

	RankVisitThread(RankVisitListener owner, Handler handler, PlayerData rank) {
		this.owner = owner;
		this.handler = handler;
		this.rank = rank;
	}

	private final RankVisitListener owner;
	private final Handler handler;
	private final PlayerData rank;

	@Override
	public final void run() {
		owner.owner.getContext();
		// Loads the chosen player's game by rank.uid off the UI thread. The result returns through
		// the handler.
		GameHelper.loadGameFromServer(handler, rank.uid);
	}

}
