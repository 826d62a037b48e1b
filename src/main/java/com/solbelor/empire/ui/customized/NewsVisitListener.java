/*
 * Handles a news row's visit button: plays the click sound, shows the shared progress dialog and
 * starts a NewsVisitThread holding this listener.
 */
package com.solbelor.empire.ui.customized;

import android.view.View;

import com.solbelor.empire.audio.SoundEffects;

final class NewsVisitListener implements View.OnClickListener {

	NewsVisitListener(NewsListItemView owner) {
		this.owner = owner;
	}

	final NewsListItemView owner;

	@Override
	public final void onClick(View v) {
		SoundEffects.playSound(SoundEffects.clickButton);

		owner.progressDialog.show();

		new NewsVisitThread(this).start();
	}
}
