/*
 * Sends sign-in, purchase and refund requests through the static IapConnection, each as a task run
 * on a pool of three threads, and reports each result to the caller's Handler as a message code.
 * The tasks share this client's fields: they write currentStep, the response fields and
 * errorMessage. LoginTask and PurchaseTask call connectNetwork first, and every task checks each
 * response with handleResponse. On failure, handleResponse stores the error text and sets the step
 * to 0x64.
 */
package com.cynetix.iap.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;

import java.io.UnsupportedEncodingException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class BillingClient extends IapConnection
 {
	// server host and ports
	final String host = "iap.tstore.co.kr";
	/**
	 * Used without SSL when the active network's type name contains "MOBILE".
	 */
	final int port = 7410;
	/**
	 * Used with SSL when the active network's type name does not contain "MOBILE".
	 */
	final int mobilePort = 7510;
	final int altPort = 7610;

	public String itemId = null;
	public int itemType = 0;
	public String userKey = "";
	// true when the active network is not a mobile one
	boolean mobileNetwork = false;

	public String sessionId = "";

	// step status
	final byte stepZero = 0x0;
	final byte stepOne = 0x01;
	final byte stepTwo = 0x02;
	final byte stepThree = 0x03;
	final byte stepFour = 0x04;
	final byte stepFive = 0x05;
	final byte stepSix = 0x06;
	final byte stepSeven = 0x07;
	final byte stepEight = 0x08;
	final byte stepNine = 0x09;
	final byte stepTen = 0x0a;
	final byte stepEleven = 0x0b;
	final byte stepTwelve = 0x0c;
	final byte stepThirteen = 0x0d;
	final byte stepFourteen = 0x0e;
	final byte stepTwenty = 0x14;
	final byte stepTwentyOne = 0x15;
	final byte stepHundred = 0x64;

	/**
	 * Tasks set this to 1 through 5 as they progress, and handleResponse sets it to 0x64 on any
	 * failed response.
	 */
	byte currentStep = 0x00;
	public SubscriptionResponse purchaseResult = null;
	StatusPacket statusPacket = null;
	// response
	public DataResponse primaryResponse = null;
	public ProductListResponse productResponse = null;
	public ProductDetailResponse receiptResponse = null;
	public PaymentResponse userResponse = null;
	public BodyPacket bodyPacket = null;

	/**
	 * Set from the response data by handleResponse, or to a fixed text by connectNetwork when
	 * there is no active network; a successful response leaves the old value in place.
	 */
	public String errorMessage = "";
	String detail = null;

	Handler handler = null;
	/**
	 * The static fields are shared by all instances, so each new client replaces the context and
	 * the executor that every client uses.
	 */
	static Context appContext = null;
	static Thread networkThread = null;
	static ExecutorService executor = null;

	/**
	 * Instantiates a new billing client.
	 * 
	 * @param _handler
	 *            : receives the result messages of the requests.
	 */
	public BillingClient(final Handler _handler, final Context context)
	 {
		super();

		appContext = context;
		handler = _handler;
		// Three threads, so up to three submitted tasks run at once against the same shared
		// fields.
		executor = Executors.newFixedThreadPool(3);
	 }

	/**
	 * Checks a server response. On a non-zero code the error text of the
	 * response is stored and the step is set to the failure step.
	 * 
	 * @param _resp
	 *            : Response data of server.
	 * @return true if the response code is 0.
	 */
	final boolean handleResponse(final DataResponse _resp)
	 {
		// Status 0 means success; any other status, for example 3, takes the failure path.
		final boolean valid = _resp.getStatus() == 0;
		if (!valid)
		 {
			try
			 {
				// With null data, errorMessage keeps its previous text, but the step is still set
				// to failure.
				if (_resp.getData() != null)
				 {
					errorMessage = new String(_resp.getData(), "MS949");
				 }
			 }
			catch (final UnsupportedEncodingException e)
			 {
				// If MS949 is not available, the error text stays unchanged and the method still
				// returns false.
				e.printStackTrace();
			 }

			currentStep = stepHundred;
			return false;
		 }
		return true;
	 }

	/**
	 * Submits a login task for the given product.
	 */
	public final void requestSignIn(final String productId)
	 {
		final LoginTask t = new LoginTask(this, productId);
		// Returns at once and discards the Future; the outcome arrives only as Handler message
		// 1100, 2000, 2001 or 2002.
		executor.submit(t);
	 }

	/**
	 * Submits a purchase task for the given product.
	 */
	public final void requestPurchase2(final String productId, final String productOption)
	 {
		final PurchaseTask pt = new PurchaseTask(this, productId, productOption);
		// The outcome arrives as message 1101, 2000 or 2002.
		executor.submit(pt);
	 }

	/**
	 * Submits a refund task for the given product.
	 */
	public final void requestRefund(final String productId, final String receiptId)
	 {
		final RefundTask rt = new RefundTask(this, productId, receiptId);
		// The outcome arrives as message 2003 or 1104; RefundTask does not call connectNetwork
		// first.
		executor.submit(rt);
	 }

	/**
	 * Closes the connection.
	 */
	public static void disconnect()
	 {
		IapConnection.close();
	 }

	final boolean connectNetwork()
	 {
		// appContext must already be set by a constructor, or this line throws.
		final ConnectivityManager cm = (ConnectivityManager) appContext
				.getSystemService(Context.CONNECTIVITY_SERVICE);

		final NetworkInfo netInfo = cm.getActiveNetworkInfo();
		// No active network: the method sends message 2000 and returns false.
		if (netInfo == null)
		 {
			errorMessage = "인터넷 접속 오류";
			handler.obtainMessage(2000).sendToTarget();
			return false;
		 }

		final String name = netInfo.getTypeName();
		mobileNetwork = name.contains("MOBILE") != true;

		// The port and SSL mode are chosen only when no connection exists; an open connection is
		// registered again instead.
		if (!IapConnection.isConnected())
		 {
			if (!mobileNetwork)
			 {
				IapConnection.setUseSsl(false);
				purchaseResult = IapConnection.initialize(
						new ServerAddress(host, port), userKey, sessionId,
						itemId, itemType);
			 }
			else
			 {
				IapConnection.setUseSsl(true);

				purchaseResult = IapConnection.initialize(new ServerAddress(
						host, mobilePort), userKey, sessionId, itemId, itemType);
			 }
		 }
		else
		 {
			purchaseResult = IapConnection.register();
		 }

		// A null result returns false without sending a message, so the Handler receives nothing.
		if (purchaseResult == null)
		 {
			return false;
		 }
		// A non-zero status sends message 2000 after handleResponse has stored the error text.
		final boolean valid = handleResponse(purchaseResult);
		if (!valid)
		 {
			handler.obtainMessage(2000).sendToTarget();
			return false;
		 }
		return true;
	 }
 }
