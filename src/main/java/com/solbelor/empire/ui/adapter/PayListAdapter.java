/*
 * Lists Threshold entries (the type GemPurchase reads from Tables.thresholds) as PayListItemView
 * rows, creating a view only when none is recycled.
 */
package com.solbelor.empire.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.solbelor.empire.table.Threshold;
import com.solbelor.empire.ui.customized.PayListItemView;

import java.util.List;

/**
 * Shows Threshold entries as PayListItemView rows. A null list gives zero rows, and getView
 * returns null.
 */
public final class PayListAdapter extends BaseAdapter {

	private List	items;
	private Context	context;

	public PayListAdapter( Context context, List items ) {
		this.items = items;
		this.context = context;
	}

	@Override
	public final int getCount() {
		// The list is read on every call; a null list counts as empty.
		return null == items ? 0 : items.size();
	}

	@Override
	public final Object getItem( int position ) {
		return null == items ? null : items.get( position );
	}

	@Override
	public final long getItemId( int position ) {
		// The position is the id, so ids are not stable across changes.
		return position;
	}

	@Override
	public final View getView( int position, View convertView, ViewGroup parent ) {
		if ( null == items ) {
			return null;
		}
		// Throws ClassCastException for any element that is not a Threshold.
		Threshold item = (Threshold) items.get( position );
		// A recycled view must be a PayListItemView. It is rebound to the Threshold at this
		// position.
		if ( convertView == null ) {
			PayListItemView itemView = new PayListItemView( context );
			itemView.bind( item );
			return itemView;
		}

		else {
			PayListItemView itemView = (PayListItemView) convertView;
			itemView.bind( item );

			return convertView;
		}

	}
}
