/*
 * Reacts to a KPS check result: a positive count is added as gems through GameHelper. Then,
 * whenever GameState holds a handler, a message goes to it, even when the count is zero.
 */
package com.solbelor.kps;

import android.content.Context;

import com.solbelor.empire.helper.GameHelper;
import com.solbelor.empire.state.GameState;

/**
 * The game's listener of the KPS check: the days newly credited to the listed games become KPS
 * gems (GameHelper.addKpsGems), which the game pays out.
 */
public final class GameResultListener implements KpsEventListener {

	private final Context context;

	public GameResultListener(Context context) {
		// Only the application context is kept, so the listener does not hold on to an Activity
		// passed in.
		this.context = context.getApplicationContext();
	}

	/**
	 * Called on the check thread. A day is credited once (countProgress moves lastCheckTime on),
	 * so each day pays once.
	 */
	@Override
	public final void onResult(int count) {
		if (count > 0) {
			GameHelper.addKpsGems(context, count);
		}
		// the game lists the games as the check left them and pays the gems out (GameActivity's handler, code 12)
		if (GameState.handler != null) {
			GameState.handler.sendEmptyMessage(12);
		}
	}
}
