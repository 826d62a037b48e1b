/*
 * Keeps the ProductDialog it was built for and, on each click, moves the player from that dialog
 * to the pay screen, with the shared click sound played first.
 */
package com.solbelor.empire.ui.dialog;

import android.view.View;
import android.view.View.OnClickListener;

import com.solbelor.empire.audio.SoundEffects;
import com.solbelor.empire.ui.UiManager;

/**
 * A tap on the gems header shows UiManager.sharedPay, then closes this product dialog.
 */
final class ProductGemsListener implements OnClickListener {
	final ProductDialog dialog;

	ProductGemsListener(ProductDialog dialog) {
		this.dialog = dialog;
	}

	public final void onClick(View view) {
		SoundEffects.playSound(SoundEffects.clickButton);
		UiManager.sharedPay.show();
		// The pay screen is shown before this dialog is dismissed, so it is already opening when
		// the product dialog closes.
		dialog.dismiss();
	}
}
