/*
 * Shows RecordEntry records as InvitationListItemView rows, rebinding recycled views instead of
 * rebuilding them.
 */
package com.solbelor.empire.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.solbelor.empire.sync2.RecordEntry;
import com.solbelor.empire.ui.customized.InvitationListItemView;

import java.util.List;

/**
 * Shows RecordEntry rows as InvitationListItemView. A null list counts as zero rows, and getView
 * then returns null.
 */
public final class InvitationListAdapter extends BaseAdapter {

	@SuppressWarnings( "rawtypes" )
	private List	items;
	private Context	context;

	public InvitationListAdapter( Context context, List items ) {
		this.items = items;
		this.context = context;
	}

	@Override
	public final int getCount() {
		// The list is read on every call, so a caller sharing the same List sees its changes after
		// notifyDataSetChanged.
		return null == items ? 0 : items.size();
	}

	@Override
	public final Object getItem( int position ) {
		return null == items ? 0 : items.get( position );
	}

	@Override
	public final long getItemId( int position ) {
		// The position serves as the id, so ids are not stable when rows move.
		return position;
	}

	@Override
	public final View getView( int position, View convertView, ViewGroup parent ) {
		if ( null == items ) {
			return null;
		}

		// Every element must be a RecordEntry, or this cast throws ClassCastException.
		RecordEntry item = (RecordEntry) getItem( position );
		// A recycled row is rebound rather than rebuilt. It must already be an
		// InvitationListItemView.
		if ( convertView == null ) {
			InvitationListItemView itemView = new InvitationListItemView(
					context );
			itemView.bind( item );

			// The new view is returned directly, because convertView is null here.
			return itemView;
		} else {
			InvitationListItemView itemView = (InvitationListItemView) convertView;
			itemView.bind( item );

			// The recycled view itself is returned after rebinding.
			return convertView;
		}
	}
}
