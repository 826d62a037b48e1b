/*
 * Connects, then sends requestPurchase with the given option. A failure sends message 2002;
 * success sends message 1101 with no object attached. A null product returns false without sending
 * a message.
 */
package com.cynetix.iap.net;

import java.util.concurrent.Callable;

final class PurchaseTask implements Callable
 {
	private String productId = null;
	private String itemOption = null;
	final BillingClient owner;

	public PurchaseTask(final BillingClient billingClient,
			final String productId, final String itemOption)
	 {
		this.owner = billingClient;
		this.productId = productId;
		this.itemOption = itemOption;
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

		// purchaseItem
		owner.primaryResponse = IapConnection.requestPurchase(
				this.productId, this.itemOption);

		// The step is set to 2 before the check, so a failure moves it from 2 to 0x64 and a
		// success moves it to 3.
		owner.currentStep = 2;

		if (!owner.handleResponse(owner.primaryResponse))
		 {
			owner.handler.obtainMessage(2002)
					.sendToTarget();
			return false;
		 }

		owner.currentStep = 3;
		owner.handler.obtainMessage(1101)
				.sendToTarget();
		return true;
	 }
 }
