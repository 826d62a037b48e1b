package com.solbelor.empire.cache;

import android.content.Context;

import com.solbelor.empire.network.NetworkCenter;
import com.solbelor.empire.state.GameState;

import java.util.ArrayList;

public final class TileCatalog
{
	public static ArrayList items = new ArrayList();

	/**
	 * Appends on every call, so calling it twice leaves the same four tiles in the list twice.
	 */
	public static final void loadItems(final Context context)
	{
	    items.add(new GridTile(1, 2, context));
        items.add(new GridTile(1, 1, context));
        items.add(new GridTile(3, 10, context));
        items.add(new GridTile(4, 5, context));
	}

	/**
	 * Returns 1 once the send returns without throwing. Any exception gives -1 and also asks the
	 * UI to refresh.
	 */
	public static int sendRequest(final String address, final int column, final int row)
	{
		try
		{
			NetworkCenter.getInstance().sendPresent(address, column, row);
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
