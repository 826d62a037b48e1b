/*
 * Handles a ranking row's visit button: plays the click sound, shows the shared progress dialog
 * and starts a RankVisitThread with the handler and player captured when the row was bound.
 */
package com.solbelor.empire.ui.customized;

import android.os.Handler;
import android.view.View;

import com.solbelor.empire.audio.SoundEffects;
import com.solbelor.empire.model.PlayerData;

final class RankVisitListener implements View.OnClickListener {

	RankVisitListener(RankListItemView owner, Handler handler, PlayerData rank) {
		this.owner = owner;
		this.handler = handler;
		this.rank = rank;
	}

	final RankListItemView owner;
	private final Handler handler;
	private final PlayerData rank;

	@Override
	public final void onClick(View v) {
		SoundEffects.playSound(SoundEffects.clickButton);

		owner.progressDialog.show();
		new RankVisitThread(this, handler, rank).start();

	}
}
