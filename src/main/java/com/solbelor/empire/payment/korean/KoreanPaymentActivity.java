/*
 * Runs one purchase through the BillingClient. onCreate resolves the pack, wires the client to a
 * KoreanPaymentHandler and starts sign-in with the product id. The handler credits or reports the
 * result and finishes the activity, and onDestroy then disconnects the client.
 */
package com.solbelor.empire.payment.korean;

import android.app.Activity;
import android.os.Bundle;

import com.cynetix.iap.net.BillingClient;
import com.solbelor.empire.payment.GemPurchase;

/**
 * Buys the gem pack at the extra buy_gems_index through the IAP billing service
 * (com.cynetix.iap.net); a paid purchase is credited through the game server
 * (NetworkCenter.buyGems with the billing's receipt).
 */
public final class KoreanPaymentActivity extends Activity {
	GemPurchase purchase;
	BillingClient billing;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		purchase = new GemPurchase(getIntent());
		// purchase must already be set: the handler's constructor passes activity.purchase on to
		// PaymentHandler.
		billing = new BillingClient(new KoreanPaymentHandler(this), getApplicationContext());
		// Registers, buys the product and asks for its payment info: 1100 when paid.
		billing.requestSignIn(purchase.productId);
	}

	@Override
	protected void onDestroy() {
		// Runs however the activity ends, including after the handler's finish.
		BillingClient.disconnect();
		super.onDestroy();
	}
}
