package com.solbelor.empire.ui.dialog;

import android.view.View;
import android.view.View.OnClickListener;

import com.solbelor.empire.audio.SoundEffects;
import com.tapjoy.f;

/**
 * Handles a tap on the title image. It plays the click sound, dismisses the dialog, then calls
 * f.a() and f.b() in that order.
 */
final class PayTapjoyCloseListener implements OnClickListener {
	final PayDialog dialog;

	PayTapjoyCloseListener(PayDialog dialog) {
		this.dialog = dialog;
	}

	public final void onClick(View view) {
		SoundEffects.playSound(SoundEffects.clickButton);
		dialog.dismiss();
		f.a();
		f.b();
	}
}
