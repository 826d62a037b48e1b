/*
 * Shows PlayerData profiles in a SocialDialog, picking the row view by the selectable flag given
 * at construction. Every row is bound with the adapter's FriendListHandler, and selectable rows
 * also get their position. items is static, so every instance, and code elsewhere, shares the last
 * list passed to any constructor.
 */
package com.solbelor.empire.ui.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.solbelor.empire.model.PlayerData;
import com.solbelor.empire.ui.customized.CommunityItemView;
import com.solbelor.empire.ui.customized.NeighborItemView;
import com.solbelor.empire.ui.dialog.SocialDialog;

import java.util.List;

/**
 * Shows PlayerData as NeighborItemView when selectable, else as CommunityItemView. The list is
 * static and shared, and FriendListHandler removes entries from it.
 */
public final class PlayerListAdapter extends BaseAdapter {

	/**
	 * Static: building a second adapter replaces the list that the first one shows.
	 */
	public static List		items;
	private boolean			selectable	= false;
	private Handler			handler;
	SocialDialog			dialog;
	Context					context;

	public PlayerListAdapter( Context context, List items,
			SocialDialog dialog, Boolean selectable ) {
		// Created before items and dialog are set; FriendListHandler receives the adapter itself.
		handler = new FriendListHandler( this );

		// Assigned through the class, since items is static; the last constructor call wins.
		PlayerListAdapter.items = items;
		this.dialog = dialog;
		this.context = context;
		// The Boolean is unboxed here, so passing null throws NullPointerException.
		this.selectable = selectable;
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
		// Position as id, so removals shift the ids of later rows.
		return position;
	}

	@Override
	public final View getView( int position, View convertView, ViewGroup parent ) {
		if ( null == items ) {
			return null;
		}
		// Each element must be a model.PlayerData, the server profile, not state.PlayerData.
		PlayerData item = (PlayerData) items.get( position );
		View view = convertView;
		if ( null == view ) {
			// The view type is chosen only when no view is recycled.
			if ( selectable ) {
				view = new NeighborItemView( context, dialog );

			} else {
				view = new CommunityItemView( context, dialog );

			}
		}

		// The casts rely on recycled views having been built under the same selectable flag. Only
		// NeighborItemView receives the position.
		if ( selectable ) {
			( (NeighborItemView) view ).bind( item, handler, position );
		} else {
			( (CommunityItemView) view ).bind( item, handler );
		}
		// The same view is returned whether it was built or recycled.
		return view;

	}
}
