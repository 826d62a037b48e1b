/*
 * Feeds GiftItem cells to a grid. A null list is treated as empty, and getView creates a
 * GiftGridItemView for a new cell or rebinds the recycled one to the cell's GiftItem.
 */
package com.solbelor.empire.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.solbelor.empire.cache.GiftItem;
import com.solbelor.empire.ui.customized.GiftGridItemView;

import java.util.List;

/**
 * Grid of GiftItem cells drawn by GiftGridItemView. A null list gives zero cells.
 */
public final class GiftGridAdapter extends BaseAdapter
{
	private List items;
	private Context context;

	public GiftGridAdapter(Context context, List items)
	{
		this.items = items;
		this.context = context;
	}

	@Override
	public final int getCount()
	{
		return items == null ? 0 : items.size();
	}

	@Override
	public final Object getItem(final int position)
	{
		// Null instead of an exception when there is no list.
		return items == null ? null : items.get(position);
	}

	@Override
	public final long getItemId(final int position)
	{
		// Position doubles as id, so ids move with the cells.
		return position;
	}

	@Override
	public final View getView(final int position, View view,
			final ViewGroup viewGroup)
	{
		if (items == null)
		{
			return null;
		}
		// Throws ClassCastException if the list holds anything other than a GiftItem.
		final GiftItem tile = (GiftItem) items.get(position);

		// A recycled view is rebound to the current tile and must be a GiftGridItemView.
		if (view == null)
		{
			final GiftGridItemView itemView = new GiftGridItemView(context,
					viewGroup);
			itemView.bind(tile);

			view = itemView;
		}
		else
		{
			((GiftGridItemView) view).bind(tile);
		}

		return view;
	}
}
