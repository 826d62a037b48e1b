/*
 * Wraps one server PlayerInfo record as a pending item, copying its fields and building a GiftItem
 * tile from two of them; two items are equal when their key matches.
 */
package com.solbelor.empire.cache;

import android.content.Context;

import com.solbelor.empire.model.PlayerInfo;

public final class QueuedItem
{
	public GiftItem tile;
	public String packageName;
	public String title;
	public long time;
	public long key;

	public QueuedItem(final PlayerInfo info, final Context context)
	{
		this.title = info.playerDate;
		this.packageName = info.mapFlag;
		this.time = info.timestamp;
		this.key = info.lastDate;
		this.tile = new GiftItem(info.playerCount, info.playerTotal, context);
	}

	@Override
	public final boolean equals(final Object obj)
	{
		if (this == obj)
			return true;
		if (!(obj instanceof QueuedItem))
			return false;
		final QueuedItem item = (QueuedItem) obj;
		return this.key == item.key;
	}
}
