/*
 * Handles the result of the permission request for a screenshot post. On completion it builds a
 * bundle from the message, a fixed store search link and the raw image bytes. It uploads that
 * bundle through a transfer starter built on FacebookScreenPoster's static connection, the same
 * one that was just authorized, and ScreenPostCallback receives the outcome. Errors and
 * cancellation are only logged.
 */
package com.solbelor.facebook;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import com.obderia.async.AuthorizeListener;
import com.obderia.async.DialogError;
import com.obderia.async.TransferException;

/**
 * Listener handed to facebook.authorize by FacebookScreenPoster.publishScreen; its Bundle callback uploads
 * the stored bytes to me/photos.
 */
final class ScreenPostListener implements AuthorizeListener
{
	private final String		message;
	private final Activity		activity;

	private final byte[]	picture;

	ScreenPostListener(String message, byte[] picture, Activity activity)
	{
		this.message = message;
		this.picture = picture;
		this.activity = activity;
	}

	@Override
	public final void onServiceError(TransferException error)
	{
		error.printStackTrace();
		System.err.println("[EC]: fb error");
	}

	@Override
	public final void onDialogError(DialogError dialogError)
	{
		dialogError.printStackTrace();
		System.err.println("[EC]: fb dialogerror");
	}

	@Override
	public final void onComplete(Bundle values)
	{

		System.err.println("[EC]: Complete");

		String productPage = "http://market.android.com/search?q=pname:com.solbelor.empire";

		Bundle bundle = new Bundle();
		bundle.putString("message", message);
		bundle.putString("link", productPage);
		bundle.putByteArray("picture", picture);

		com.obderia.async.TransferStarter starter = new com.obderia.async.TransferStarter(
				FacebookScreenPoster.facebook);

		// The success log and toast below follow this call without checking the upload result,
		// which reaches only ScreenPostCallback.
		starter.startTransfer("me/photos", bundle, "POST",
				new ScreenPostCallback(this));

		System.err.println("[EC]: fb success");
		Toast.makeText(activity, "Posting your screen to your Wall...",
				Toast.LENGTH_SHORT).show();
	}

	@Override
	public final void onCancel()
	{
		System.err.println("[EC]: fb cancel");
	}
}
