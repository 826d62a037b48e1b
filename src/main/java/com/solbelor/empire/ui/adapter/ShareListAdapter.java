/*
 * Puts a list of ShareItem entries into a list view as ShareItemView rows. It builds a row when
 * the list view has none to reuse and otherwise rebinds the reused row. It holds the caller's list
 * itself rather than a copy, so getCount follows that list's current size.
 */
package com.solbelor.empire.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.solbelor.empire.share.ShareItem;
import com.solbelor.empire.ui.customized.ShareItemView;

import java.util.List;

/**
 * Shows ShareItem entries as ShareItemView rows. A null list counts as zero rows.
 */
public final class ShareListAdapter extends BaseAdapter {

	private List	items;
	private Context	context;

	public ShareListAdapter( Context context, List items ) {
		this.items = items;
		this.context = context;
	}

	@Override
	public final int getCount() {
		return null == items ? 0 : items.size();
	}

	@Override
	public final Object getItem( int position ) {
		return null == items ? null : items.get( position );
	}

	@Override
	public final long getItemId( int position ) {
		// The id is just the position, so ids do not stay attached to an entry when the list
		// changes.
		return position;
	}

	@Override
	public final View getView( int position, View convertView, ViewGroup parent ) {
		if ( null == items ) {
			return null;
		}
		// Every entry must be a ShareItem, or this cast fails.
		ShareItem item = (ShareItem) items.get( position );
		// A recycled view must be a ShareItemView. It is rebound to the item at this position.
		if ( convertView == null ) {
			// A fresh row is built only when the list view has nothing to recycle.
			ShareItemView itemView = new ShareItemView( context );
			itemView.bind( item );
			return itemView;
		}

		else {
			ShareItemView itemView = (ShareItemView) convertView;
			itemView.bind( item );

			return convertView;
		}

	}
}
