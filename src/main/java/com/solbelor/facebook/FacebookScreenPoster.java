/*
 * Starts a screenshot upload. publishScreen asks the shared static connection for publish_stream
 * permission, passing a ScreenPostListener that holds the bytes and message. The hosting activity
 * must forward its results to onActivityResult so that authorization can finish.
 */
package com.solbelor.facebook;

import android.app.Activity;
import android.content.Intent;

public final class FacebookScreenPoster
{
	public static com.obderia.async.Connection	facebook	= new com.obderia.async.Connection("YOUR_FACEBOOK_APP_ID");

	public final static void publishScreen(Activity activity, byte[] bitmapData, String message)
	{
		facebook.authorize(activity, new String[] { "publish_stream" },
				new ScreenPostListener(message, bitmapData, activity));

	}

	public static void onActivityResult(int requestCode, int resultCode,
			Intent data)
	{
		facebook.authorizeCallback(requestCode, resultCode, data);
	}

}
