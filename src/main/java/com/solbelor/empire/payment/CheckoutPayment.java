/*
 * Runs one store checkout per launch: onCreate reads the pack from the launching intent, builds
 * the handler that reports the result and closes the activity, then hands the product id to
 * StoreBilling.
 */
package com.solbelor.empire.payment;

import android.app.Activity;
import android.os.Bundle;

import com.android.vending.billing.StoreBilling;

/**
 * Buys the gem pack at the extra buy_gems_index through the store's billing; a paid purchase is
 * credited through the game server (NetworkCenter.buyGems with the store's order id).
 */
public final class CheckoutPayment extends Activity {
	GemPurchase purchase;
	PaymentHandler handler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		purchase = new GemPurchase(getIntent());
		// Built after purchase, because PaymentHandler keeps the reference it is given; created in
		// onCreate, so its messages run on the UI thread.
		handler = new PaymentHandler(this, purchase);
		StoreBilling.purchase(this, purchase.productId, new CheckoutListener(this));
	}
}
