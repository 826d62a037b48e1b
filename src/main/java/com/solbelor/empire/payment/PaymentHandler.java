/*
 * Turns the three purchase outcomes into a toast and closes the payment activity. Both the store
 * flow and the Korean flow end here; the Korean one goes through a subclass that maps its own
 * codes onto these.
 */
package com.solbelor.empire.payment;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.solbelor.empire.halloween.R;
import com.solbelor.util.ToastUtil;

import java.text.MessageFormat;

/** Tells the player how the purchase ended, then closes the payment activity. */
public class PaymentHandler extends Handler {
	/** The purchase was paid and its gems credited. */
	public static final int CREDITED = 1;
	/** The purchase was paid, but the game server did not take it. */
	public static final int NOT_CREDITED = 2;
	/** The purchase was not paid: nothing is credited. */
	public static final int UNPAID = 3;

	protected final Activity activity;
	protected final GemPurchase purchase;

	public PaymentHandler(Activity activity, GemPurchase purchase) {
		this.activity = activity;
		this.purchase = purchase;
	}

	@Override
	public void handleMessage(Message msg) {
		// Any other code is ignored and leaves the activity open; the subclass relies on this
		// switch for CREDITED and NOT_CREDITED.
		switch (msg.what) {
		case CREDITED:
			// The gem count fills placeholder {0} of the info_rewards_gems text.
			ToastUtil.showToast(activity, MessageFormat.format(activity.getString(R.string.info_rewards_gems),
					new Object[] { String.valueOf(purchase.gems) }));
			activity.finish();
			break;
		case NOT_CREDITED:
		// A paid but uncredited purchase shows the same error as an unpaid one.
		case UNPAID:
			ToastUtil.show(activity, R.string.payment_error);
			activity.finish();
			break;
		}
	}
}
