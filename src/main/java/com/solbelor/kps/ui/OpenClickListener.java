/*
 * Launches the finished game's launcher activity and then ends this app's process with
 * System.exit(0).
 */
package com.solbelor.kps.ui;

import android.content.Intent;
import android.view.View;

import com.solbelor.kps.GameInfo;

final class OpenClickListener implements android.view.View.OnClickListener {
	final GameListAdapter adapter;
	private final GameInfo game;

	OpenClickListener(GameListAdapter adapter, GameInfo game) {

		this.adapter = adapter;
		this.game = game;
	}

	@Override
	public final void onClick(View v) {
		Intent i = adapter.context.getPackageManager()
				.getLaunchIntentForPackage(game.packageName);

		// With no launch intent, as for a package that is not installed, the click does nothing
		// and the app keeps running.
		if (i != null) {
			adapter.context.startActivity(i);

			System.exit(0);
		}
	}
}
