/*
 * Click handler bound to one ProductDialog's coins header.
 */
package com.solbelor.empire.ui.dialog;

import android.view.View;
import android.view.View.OnClickListener;

import com.solbelor.empire.audio.SoundEffects;
import com.solbelor.empire.ui.UiManager;

/**
 * A tap on the coins header shows UiManager.sharedBuyCoin, then closes this product dialog.
 */
final class ProductCoinsListener implements OnClickListener {
	final ProductDialog dialog;

	ProductCoinsListener(ProductDialog dialog) {
		this.dialog = dialog;
	}

	public final void onClick(View view) {
		SoundEffects.playSound(SoundEffects.clickButton);
		// UiManager.sharedBuyCoin is used without a null check, so it must be created before any
		// tap.
		UiManager.sharedBuyCoin.show();
		dialog.dismiss();
	}
}
