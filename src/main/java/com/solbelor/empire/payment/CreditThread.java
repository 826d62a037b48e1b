/*
 * Runs GemPurchase.credit on its own thread, since credit blocks on the network, and posts the
 * outcome to the PaymentHandler, which shows it and closes the activity.
 */
package com.solbelor.empire.payment;

/** Credits a paid purchase off the UI thread, then tells the handler how it went. */
public final class CreditThread extends Thread {
	private final GemPurchase purchase;
	private final String transactionId;
	private final PaymentHandler handler;

	public CreditThread(GemPurchase purchase, String transactionId, PaymentHandler handler) {
		this.purchase = purchase;
		this.transactionId = transactionId;
		this.handler = handler;
	}

	@Override
	public final void run() {
		boolean credited = purchase.credit(transactionId);
		// The message is queued on the handler's own thread, so the toast and finish happen there,
		// not on this thread.
		handler.sendEmptyMessage(credited ? PaymentHandler.CREDITED : PaymentHandler.NOT_CREDITED);
	}
}
