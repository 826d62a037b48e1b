/*
 * Sends requestCancel for the product and receipt without calling connectNetwork. A failure sends
 * message 2003 and success sends message 1104. The step moves to 4 and then to 5, or to 0x64 on
 * failure.
 */
package com.cynetix.iap.net;

import java.util.concurrent.Callable;

final class RefundTask implements Callable
 {
	private String productId = null;
	private String receiptId = null;
	final BillingClient owner;

	public RefundTask(final BillingClient billingClient,
			final String productId, final String receiptId)
	 {
		this.owner = billingClient;
		this.productId = productId;
		this.receiptId = receiptId;
	 }

	@Override
	public final Object call()
	 {
		if (this.productId == null)
		 {
			return false;
		 }

		// cancelItem
		owner.primaryResponse = IapConnection.requestCancel(this.productId,
				this.receiptId);
		owner.currentStep = 4;

		if (!owner.handleResponse(owner.primaryResponse))
		 {
			owner.handler.obtainMessage(2003)
					.sendToTarget();
			return false;
		 }

		owner.currentStep = 5;
		owner.handler.obtainMessage(1104)
				.sendToTarget();
		return true;
	 }
 }
