/*
 * Stand-in for the store's in-app billing as the app sees it (the store app's purchase screen and
 * its answer), used by CheckoutPayment. Not the real store: it shows nothing and charges nothing.
 * It answers every purchase unpaid, unless a test's own call to setPaid(true) said otherwise, and
 * records each purchase it is asked for.
 */
package com.android.vending.billing;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class StoreBilling {
	/** Hears, on the main thread, how a purchase ended; orderId is null when it was not paid. */
	public interface PurchaseListener {
		void onPurchaseResult(String productId, boolean paid, String orderId);
	}

	/** The product ids asked for, oldest first. */
	public static final List<String> requests = Collections.synchronizedList(new ArrayList<String>());

	private static volatile boolean paid = false;
	private static int orders = 0;

	/** For tests only: whether the purchases that follow are paid. Unpaid until a test says so. */
	public static void setPaid(boolean paid) {
		StoreBilling.paid = paid;
	}

	/** Buys the product for the player of the activity; the listener hears the answer. */
	public static void purchase(Activity activity, final String productId, final PurchaseListener listener) {
		requests.add(productId);
		final boolean answer = paid;
		// The order id counts up from 1 behind a fixed prefix, unlike the store's own order ids.
		final String orderId = answer ? "stand-in-order-" + nextOrder() : null;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.onPurchaseResult(productId, answer, orderId);
			}
		});
	}

	private static synchronized int nextOrder() {
		return ++orders;
	}
}
