/*
 * Receives the store's result for one CheckoutPayment and routes it: a paid result starts a
 * CreditThread with the store's order id, an unpaid one goes straight to the activity's
 * PaymentHandler.
 */
package com.solbelor.empire.payment;

import com.android.vending.billing.StoreBilling;

/** The store's answer: only a paid purchase is credited. */
final class CheckoutListener implements StoreBilling.PurchaseListener {
	final CheckoutPayment activity;

	CheckoutListener(CheckoutPayment activity) {
		this.activity = activity;
	}

	@Override
	public final void onPurchaseResult(String productId, boolean paid, String orderId) {
		if (paid) {
			new CreditThread(activity.purchase, orderId, activity.handler).start();
		} else {
			activity.handler.sendEmptyMessage(PaymentHandler.UNPAID);
		}
	}
}
