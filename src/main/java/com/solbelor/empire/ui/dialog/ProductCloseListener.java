/*
 * Close button of ProductDialog: plays the click sound, then dismisses; unlike the profile close
 * button it shows nothing else afterwards.
 */
package com.solbelor.empire.ui.dialog;

import android.view.View;
import android.view.View.OnClickListener;

import com.solbelor.empire.audio.SoundEffects;

final class ProductCloseListener implements OnClickListener {
	final ProductDialog dialog;

	ProductCloseListener(ProductDialog dialog) {
		this.dialog = dialog;
	}

	public final void onClick(View view) {
		SoundEffects.playSound(SoundEffects.clickButton);
		dialog.dismiss();
	}
}
