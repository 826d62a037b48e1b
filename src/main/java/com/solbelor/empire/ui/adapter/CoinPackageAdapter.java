/*
 * Adapts a list of Point entries to a list view. getCount and getItem guard against a null list,
 * and getView builds a CoinPackageView once per row and rebinds recycled ones.
 */
package com.solbelor.empire.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.solbelor.empire.table.Point;
import com.solbelor.empire.ui.customized.CoinPackageView;

import java.util.List;

/**
 * Shows Point items as CoinPackageView rows. A null list shows as empty.
 */
public final class CoinPackageAdapter extends BaseAdapter
{
	private List items;
	private Context context;

	/**
	 * The list is kept by reference, so later changes to it by the caller show after
	 * notifyDataSetChanged.
	 */
	public CoinPackageAdapter(Context context, List items)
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
		// Returns null rather than throwing when there is no list; an out-of-range position still
		// throws.
		return items == null ? null : items.get(position);
	}

	@Override
	public final long getItemId(final int position)
	{
		// The id is just the position, so it changes when rows shift; hasStableIds stays at
		// BaseAdapter's false.
		return position;
	}

	@Override
	public final View getView(final int position, View view,
			final ViewGroup viewGroup)
	{
		if (items == null)
		{
			// With a null list getCount is 0, so a list view has no row to ask for.
			return null;
		}
		final Point point = (Point) items
				.get(position);

		// A recycled view is rebound to this position's Point. It must be a CoinPackageView, or
		// the cast fails.
		if (view == null)
		{
			final CoinPackageView customizedView = new CoinPackageView(context,
					viewGroup);
			customizedView.bind(point);

			view = customizedView;
		}
		else
		{
			((CoinPackageView) view).bind(point);
		}

		return view;
	}
}
