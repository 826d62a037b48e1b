/*
 * Handles a message row's visit button: plays the click sound, shows the shared progress dialog
 * and starts a MessageVisitThread holding this listener.
 */
package com.solbelor.empire.ui.customized;

import android.view.View;

import com.solbelor.empire.audio.SoundEffects;

final class MessageVisitListener implements View.OnClickListener {

	MessageVisitListener(MessageListItemView owner) {
		this.owner = owner;
	}

	final MessageListItemView owner;

	@Override
	public final void onClick(View v) {
		SoundEffects.playSound(SoundEffects.clickButton);

		owner.progressDialog.show();
		new MessageVisitThread(this).start();
	}
}
