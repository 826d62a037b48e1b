/*
 * Opens a game's store page by building a market search URI from the package name and giving it to
 * MarketHelper with a fallback URL.
 */
package com.solbelor.promo;

import android.content.Context;

import com.solbelor.common.MarketHelper;

public final class PromoHelper {
	/** Opens the game's market page; where no market app handles it, opens its web link. */
	public static void open(Context context, String packageName, String url) {
		MarketHelper.openMarket(context, "market://search?q=pname:" + packageName, url);
	}
}
