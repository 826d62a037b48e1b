/*
 * Keeps the gifts a player can send in a shared static list, and sends one gift through
 * NetworkCenter.
 */
package com.solbelor.empire.cache;

import android.content.Context;

import com.solbelor.empire.network.NetworkCenter;
import com.solbelor.empire.state.GameState;

import java.util.ArrayList;

public final class GiftCatalog
{
	/**
	 * A raw list of GiftItem, neither typed nor synchronized.
	 */
	public static ArrayList items = new ArrayList();

	/**
	 * Appends on every call, so calling it twice leaves the same four tiles in the list twice.
	 */
	public static final void loadItems(final Context context)
	{
	    // Arguments go category first: this is category 1, index 2.
	    items.add(new GiftItem(1, 2, context));
        items.add(new GiftItem(1, 1, context));
        items.add(new GiftItem(3, 10, context));
        items.add(new GiftItem(4, 5, context));
	}

	/**
	 * Returns 1 once the send returns without throwing. Any exception gives -1 and also asks the
	 * UI to refresh.
	 */
	public static int sendRequest(final String uid, final int category, final int index)
	{
		try
		{
			// Any return counts as sent; nothing sendPresent returns is checked.
			NetworkCenter.getInstance().sendPresent(uid, category, index);
			return 1;
		}
		catch (final Exception ex)
		{
			ex.printStackTrace();
			GameState.notifyRefresh();
		}
		return -1;
	}
}
