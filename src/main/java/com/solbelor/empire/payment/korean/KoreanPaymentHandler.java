/*
 * Translates BillingClient result codes into the shared PaymentHandler outcomes. On 1100 it reads
 * the receipt and starts a CreditThread, which posts CREDITED or NOT_CREDITED back to this same
 * handler. Those codes, and any other unknown code, fall through to the base switch, which toasts
 * and finishes.
 */
package com.solbelor.empire.payment.korean;

import android.os.Message;

import com.solbelor.empire.payment.CreditThread;
import com.solbelor.empire.payment.PaymentHandler;
import com.solbelor.log.Logs;

import java.io.UnsupportedEncodingException;

/**
 * The billing client's messages: 1100 (bought and paid) credits the purchase; 2000 (network or
 * registration), 2001 (payment info) and 2002 (purchase) credit nothing.
 */
final class KoreanPaymentHandler extends PaymentHandler {
	final KoreanPaymentActivity payment;

	KoreanPaymentHandler(KoreanPaymentActivity activity) {
		super(activity, activity.purchase);
		this.payment = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 1100:
			// The receipt is read here, on the handler's thread, before the thread starts, so
			// CreditThread receives only a string.
			new CreditThread(payment.purchase, receipt(), this).start();
			break;
		case 2000:
		case 2001:
		case 2002:
			Logs.logger.log(getClass(), "purchase failed (" + msg.what + "): " + payment.billing.errorMessage);
			// The failure is mapped to UNPAID and handled at once by calling the base method
			// directly, rather than by sending the message.
			super.handleMessage(obtainMessage(UNPAID));
			break;
		default:
			// This is also the path for CREDITED (1) and NOT_CREDITED (2) coming back from
			// CreditThread.
			super.handleMessage(msg);
		}
	}

	/** The receipt of the purchase: the data of the billing's purchase reply. */
	private String receipt() {
		try {
			// The reply bytes are decoded as MS949; an UnsupportedEncodingException yields the
			// empty string.
			return new String(payment.billing.primaryResponse.getData(), "MS949");
		} catch (UnsupportedEncodingException e) {
			return "";
		}
	}
}
