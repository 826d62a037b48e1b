/*
 * Keeps one process-wide poster, bound to the first activity given to init. publishStatus asks
 * this poster's own connection for publish_stream permission, and its WallPostListener posts the
 * status once permission is granted. The activity must pass its results to onActivityResult so
 * that authorization can finish.
 */
package com.solbelor.facebook;

import android.app.Activity;
import android.content.Intent;

public final class FacebookWallPoster
{

	Activity activity;

	private FacebookWallPoster(Activity activity)
	{
		this.activity = activity;
	}

	public static FacebookWallPoster instance = null;

	public final static void init(Activity activity)
	{
		// Later calls leave the existing instance and its first activity in place.
		if (instance == null)
		{
			instance = new FacebookWallPoster(activity);
		}
	}

	com.obderia.async.Connection	facebook	= new com.obderia.async.Connection("YOUR_FACEBOOK_APP_ID");

	public final void publishStatus(String message)
	{
		facebook.authorize(activity, new String[] { "publish_stream" },
				new WallPostListener(this, message, activity));
	}

	public final void onActivityResult(int requestCode, int resultCode,
			Intent data)
	{
		facebook.authorizeCallback(requestCode, resultCode, data);
	}
}
