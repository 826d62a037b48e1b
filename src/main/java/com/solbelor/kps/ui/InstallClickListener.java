/*
 * Opens the market page for a game not yet installed, then reports the click with the host app's
 * package name, the user id, the game's package and the adapter's locale fields.
 */
package com.solbelor.kps.ui;

import android.view.View;

import com.solbelor.common.MarketHelper;
import com.solbelor.common.device.UserIdentity;
import com.solbelor.kps.GameInfo;
import com.solbelor.stats.client.StatsReporter;

final class InstallClickListener implements android.view.View.OnClickListener {
	final GameListAdapter adapter;
	private final GameInfo game;

	InstallClickListener(GameListAdapter adapter, GameInfo game) {

		this.adapter = adapter;
		this.game = game;
	}

	@Override
	public final void onClick(View v) {
		// Any exception, including one from opening the market, is printed and skips the report.
		try {
			MarketHelper.openMarket(adapter.context, this.game.marketLink, this.game.marketLink);
			String packName = adapter.context.getPackageName();

			String userId = UserIdentity.getUserId(adapter.context);
			StatsReporter.tracker.reportInstallClick(packName, userId, game.packageName, 3,
					adapter.language, adapter.country);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
