/*
 * Keeps queued items in a static map keyed by id and settles them all in one batch. submit and
 * cancel take a snapshot of the keys and send it to NetworkCenter. Only when the batch returns 1
 * do they drop the matching items from GameState.pendingItems and empty the map, clearing
 * GameState.hasTasks once that list is empty. An accepted batch also puts one new map object per
 * item into BuildQueue. A failed batch prints the error, asks for a refresh and leaves the map as
 * it was.
 */
package com.solbelor.empire.cache;

import com.solbelor.empire.mapobject.MapObjectFactory;
import com.solbelor.empire.network.NetworkCenter;
import com.solbelor.empire.queue.BuildQueue;
import com.solbelor.empire.state.GameState;

import java.util.HashMap;
import java.util.Iterator;

public final class PendingQueue
{
	public static HashMap pending = new HashMap();

	public static void add(final Long key, final QueuedItem item)
	{
		if (pending == null)
			return;
		// A key already present keeps its first item; later adds with the same key are ignored.
		if (!pending.containsKey(key))
		{
			pending.put(key, item);
		}
	}

	public static void remove(final Long key)
	{
		if (pending == null)
			return;
		if (pending.containsKey(key))
		{
			pending.remove(key);
		}
	}

	public static QueuedItem get(final Long key)
	{
		if (pending == null)
		{
			return null;
		}
		return (QueuedItem) pending.get(key);
	}

	public static void submit()
	{
		final long[] array = keys();
		if (submitBatch(array) == 1)
		{
			removeAll(array);
		}
	}

	public static void cancel()
	{
		final long[] array = keys();
		if (cancelBatch(array) == 1)
		{
			removeAll(array);
		}
	}

	private static final void removeAll(final long[] array)
	{
		for (int i = 0; i < array.length; ++i)
		{
			// Looked up before pending.clear below; GameState.pendingItems.remove matches through
			// QueuedItem.equals, that is by key alone.
			final QueuedItem getItem = get(array[i]);
			GameState.pendingItems.remove(getItem);
		}
		pending.clear();
		if (GameState.pendingItems.size() == 0)
		{
			GameState.hasTasks = false;
		}
	}

	private static int submitBatch(final long[] keys) {
		try
		{
			// Any exception, from the request or from the loop below, returns -1, so the caller
			// keeps the map.
			NetworkCenter.getInstance().acceptPresentRequests(keys);
			final long[] array = keys;
			final int length = array.length;
			int i = 0;
			while (i < length)
			{
				final QueuedItem item = (QueuedItem)pending.get(array[i]);
				BuildQueue.add(MapObjectFactory.createObjectOfType(item.tile.category, item.tile.index), item.packageName);
				++i;
			}
			return 1;
		}
		catch (final Exception ex)
		{
			ex.printStackTrace();
			GameState.notifyRefresh();
			return -1;
		}
	}

	private static int cancelBatch(final long[] keys)
	{
		try
		{
			NetworkCenter.getInstance().rejectPresentRequests(keys);
			return 1;
		}
		catch (final Exception ex)
		{
			ex.printStackTrace();
			GameState.notifyRefresh();
			return -1;
		}
	}

	private static long[] keys() {
		// Copies the keys so removeAll works on the same set that was sent; their order follows
		// the HashMap's iteration.
		final long[] array = new long[pending.size()];
		int n = 0;
		final Iterator<Long> iterator = pending.keySet().iterator();
		while (iterator.hasNext())
		{
			array[n] = iterator.next();
			++n;
		}
		return array;
	}

	public static boolean isEmpty() {
		return pending.size() == 0;
	}

	public static void clear() {
		if (pending != null)
		{
			pending.clear();
		}
	}
}
