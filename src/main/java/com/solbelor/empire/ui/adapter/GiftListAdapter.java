/*
 * Backs the gift list of a MessageDialog with QueuedItem rows, each drawn by a GiftListItemView;
 * it also owns a GiftListHandler that can close the dialog or its progress dialog.
 */
package com.solbelor.empire.ui.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.solbelor.empire.cache.QueuedItem;
import com.solbelor.empire.ui.customized.GiftListItemView;
import com.solbelor.empire.ui.dialog.MessageDialog;

import java.util.List;

/**
 * QueuedItem rows drawn by GiftListItemView. items is public, so it can be replaced from outside.
 * getCount and getView read it on every call.
 */
public final class GiftListAdapter extends BaseAdapter
{
	/**
	 * Replacing items takes effect on the next getCount or getView; notifyDataSetChanged makes the
	 * list view ask again.
	 */
	public List items;
	private Context context;
	/**
	 * GiftListHandler reads this when a message arrives, not when the handler is created.
	 */
	MessageDialog owner;

	/**
	 * Field initialisers, handler included, run before this body, so the GiftListHandler is
	 * created while owner is still null; it keeps only the adapter and reads owner later.
	 */
	public GiftListAdapter(final Context context, final List items,
			final MessageDialog owner)
	{
		this.items = items;
		this.owner = owner;
		this.context = context;
	}

	/**
	 * The no-argument Handler binds to the constructing thread's Looper, so the adapter must be
	 * built on a Looper thread.
	 */
	private Handler handler = new GiftListHandler(this);

	@Override
	public final int getCount()
	{
		return items == null ? 0 : items.size();
	}

	@Override
	public final Object getItem(final int position)
	{
		return items == null ? null : items.get(position);
	}

	@Override
	public final long getItemId(final int position)
	{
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
		final QueuedItem request = (QueuedItem) items.get(position);

		// A row view is built only when none is recycled; GiftListItemView needs only the context.
		if (view == null)
		{
			final GiftListItemView itemView = new GiftListItemView(context);
			itemView.bind(request);

			view = itemView;
		}
		else
		{
			final GiftListItemView holder = ((GiftListItemView) view);
			// Rebinding replaces the recycled row's contents with the request at this position.
			holder.bind(request);
		}

		return view;
	}
}
