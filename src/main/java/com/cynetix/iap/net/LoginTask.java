/*
 * Runs on the client's executor. A null product returns false with no message. Otherwise it
 * connects, then sends requestPurchase with a null extra and requestPaymentInfo in that order.
 * Each response is checked by handleResponse. A failure sends 2002 or 2001; success sends 1100
 * carrying the receipt response. The Boolean result is discarded by requestSignIn.
 */
package com.cynetix.iap.net;

import android.os.Message;

import java.util.concurrent.Callable;

/**
 * Connects, runs the two requests for the product and reports the result
 * to the handler of the client.
 */
final class LoginTask implements Callable
 {
	private String productId = null;
	private String extra = null;
	final BillingClient owner;

	public LoginTask(final BillingClient billingClient,
			final String productId)
	 {
		this.owner = billingClient;
		this.productId = productId;
		this.extra = null;
	 }

	@Override
	public final Object call()
	 {
		if (this.productId == null)
		 {
			return false;
		 }

		final boolean connection = owner.connectNetwork();
		if (!connection)
		 {
			return false;
		 }

		// The step is written on the shared client, so a task running at the same time can
		// overwrite it.
		owner.currentStep = 1;
		owner.primaryResponse = IapConnection.requestPurchase(productId,
				extra);
		owner.currentStep = 2;
		if (!owner.handleResponse(owner.primaryResponse))
		 {
			owner.handler.obtainMessage(2002)
					.sendToTarget();
			return false;
		 }

		// Runs only after the purchase response has passed handleResponse.
		owner.receiptResponse = IapConnection.requestPaymentInfo(productId);
		owner.currentStep = 2;

		if (!owner.handleResponse(owner.receiptResponse))
		 {
			owner.handler.obtainMessage(2001)
					.sendToTarget();
			return false;
		 }

		owner.currentStep = 3;

		final Message msg = owner.handler
				.obtainMessage(1100);
		// The receiver receives the ProductDetailResponse stored in receiptResponse.
		msg.obj = owner.receiptResponse;
		msg.sendToTarget();
		return true;

	 }
 }
