/*
 * Starts the purchase for a tapped row of PayDialog, sending the row position as the
 * "buy_gems_index" extra to one of two payment activities chosen by Config.edition, then closes
 * the dialog.
 */
package com.solbelor.empire.ui.dialog;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.solbelor.empire.config.Config;
import com.solbelor.empire.payment.CheckoutPayment;
import com.solbelor.empire.payment.korean.KoreanPaymentActivity;
import com.solbelor.empire.audio.SoundEffects;

final class PayItemClickListener implements OnItemClickListener {
	final PayDialog dialog;

	PayItemClickListener(PayDialog dialog) {
		this.dialog = dialog;
	}

	public final void onItemClick(AdapterView parent, View view, int position,
			long id) {
		SoundEffects.playSound(SoundEffects.clickButton);
		// Editions 2 and 3 use CheckoutPayment; any other edition value falls through to
		// KoreanPaymentActivity with the same extra.
		if ((Config.edition == 2) || (Config.edition == 3)) {
			Intent intent = new Intent(dialog.getContext(),
					CheckoutPayment.class);
			intent.putExtra("buy_gems_index", position);
			dialog.context.startActivity(intent);
		
		} else {
			Intent intent = new Intent(dialog.getContext(),
					KoreanPaymentActivity.class);
			intent.putExtra("buy_gems_index", position);
			dialog.context.startActivity(intent);
		}

		// The dialog closes after startActivity returns, on either branch.
		dialog.dismiss();
	}
}
