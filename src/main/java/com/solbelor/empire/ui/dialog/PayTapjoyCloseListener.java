package com.solbelor.empire.ui.dialog;

import android.view.View;
import android.view.View.OnClickListener;

import com.solbelor.empire.audio.SoundEffects;
import com.tapjoy.TapjoyOffers;

/**
 * Handles a tap on the title image. It plays the click sound, dismisses the dialog, then calls
 * TapjoyOffers.takeInstance() and TapjoyOffers.showOffers() in that order.
 */
final class PayTapjoyCloseListener implements OnClickListener {
	final PayDialog dialog;

	PayTapjoyCloseListener(PayDialog dialog) {
		this.dialog = dialog;
	}

	public final void onClick(View view) {
		SoundEffects.playSound(SoundEffects.clickButton);
		dialog.dismiss();
		TapjoyOffers.takeInstance();
		TapjoyOffers.showOffers();
	}
}
