/*
 * Opens a link in whatever app handles it, trying a second link when nothing handles the first.
 */
package com.solbelor.common;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public final class MarketHelper {
	/** Opens the market link; where nothing handles it, opens the fallback link. */
	public static void openMarket(Context context, String marketLink, String fallback) {
		try {
			context.startActivity(view(marketLink));
		} catch (ActivityNotFoundException e) {
			// The fallback is not guarded, so an ActivityNotFoundException from it reaches the
			// caller.
			context.startActivity(view(fallback));
		}
	}

	private static Intent view(String link) {
		// NEW_TASK lets a context that is not an activity start the viewer.
		return new Intent(Intent.ACTION_VIEW, Uri.parse(link)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	}
}
