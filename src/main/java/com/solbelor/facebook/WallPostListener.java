/*
 * Handles the permission result for a status post. On completion it posts the message to me/feed
 * through the poster's own connection, together with a store link built from the activity's
 * package name and a fixed picture address. It then adds 5000 to PlayerData.coins and reports this
 * through NetworkCenter. Errors and cancellation only print a label.
 */
package com.solbelor.facebook;

import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import com.obderia.async.AuthorizeListener;
import com.obderia.async.DialogError;
import com.obderia.async.TransferException;
import com.solbelor.empire.network.NetworkCenter;
import com.solbelor.empire.state.PlayerData;

import java.io.IOException;

import org.json.JSONException;

/**
 * Listener handed to facebook.authorize by FacebookWallPoster.publishStatus; its Bundle callback builds
 * the wall message and posts it.
 */
final class WallPostListener implements AuthorizeListener
{

	private final String			message;
	private final Context			context;
	final FacebookWallPoster	poster;

	WallPostListener(FacebookWallPoster poster, String message, Context context)
	{
		this.poster = poster;
		this.message = message;
		this.context = context;
	}

	@Override
	public final void onComplete(Bundle values)
	{

		String productPage = "market://search?q=pname:"
				+ this.poster.activity.getPackageName();
		String picturePath = "http://www.studio.example/agp/ELF_ADS.jpg";

		Bundle bundle = new Bundle();
		bundle.putString("message", message);
		bundle.putString("link", productPage);
		bundle.putString("picture", picturePath);

		com.obderia.async.TransferStarter starter = new com.obderia.async.TransferStarter(poster.facebook);

		// The coin update below does not depend on how this post turns out, since that outcome
		// goes only to WallPostCallback.
		starter.startTransfer("me/feed", bundle, "POST",
				new WallPostCallback(this));

		// 5000 coins
		PlayerData.coins = PlayerData.coins + 5000;
		try
		{
			// A JSON or IO failure here is only printed, and the local coin increase above stays
			// in place.
			NetworkCenter.getInstance().addCoinsType0();
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}

		Toast.makeText(context, "Posting your game status to your Wall...",
				Toast.LENGTH_SHORT).show();
	}

	@Override
	public final void onServiceError(TransferException error)
	{
		System.err.println("FacebookError");
	}

	@Override
	public final void onDialogError(DialogError dialogError)
	{
		System.err.println("DialogError");
	}

	@Override
	public final void onCancel()
	{
		System.err.println("Cancel");
	}
}
