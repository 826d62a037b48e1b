/*
 * Puts NewsItem entries into a list view as WallMessageView rows, building a row when none is
 * recycled and rebinding it otherwise. The constructor also creates a WallListHandler tied to this
 * adapter. That handler reads the package-private dialog field to close the wall dialog.
 */
package com.solbelor.empire.ui.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.solbelor.empire.social.news.NewsItem;
import com.solbelor.empire.ui.customized.WallMessageView;
import com.solbelor.empire.ui.dialog.WallMessageDialog;

import java.util.List;

/**
 * Shows NewsItem rows as WallMessageView. Handler() takes the constructing thread's Looper.
 */
public final class WallListAdapter extends BaseAdapter {

	/**
	 * Public and the caller's own list, so a change made there shows up in the next getCount.
	 */
	public List					items;
	/**
	 * Package-private so that WallListHandler can dismiss it and its progressDialog.
	 */
	WallMessageDialog			dialog;
	private Handler				handler;
	private Context				context;

	public WallListAdapter( Context context, List items,
			WallMessageDialog dialog ) {
		// Built before dialog is assigned. This works because the handler reads adapter.dialog
		// only when a message arrives, after the constructor has finished.
		handler = new WallListHandler( this );

		this.items = items;
		this.dialog = dialog;
		this.context = context;
	}

	@Override
	public final int getCount() {
		// A null list means zero rows, and getView then returns null.
		return null == items ? 0 : items.size();
	}

	@Override
	public final Object getItem( int position ) {
		return null == items ? null : items.get( position );
	}

	@Override
	public final long getItemId( int position ) {
		return position;
	}

	@Override
	public final View getView( int position, View convertView, ViewGroup parent ) {

		if ( null == items ) {
			return null;
		}

		// Every entry must be a NewsItem, or this cast fails.
		NewsItem item = (NewsItem) items.get( position );
		// A recycled view must be a WallMessageView. It is rebound to this position's item.
		if ( null == convertView ) {

			WallMessageView itemView = new WallMessageView( context );
			itemView.bind( item );
			return itemView;
		}

		else {
			WallMessageView itemView = (WallMessageView) convertView;
			itemView.bind( item );

			return convertView;
		}

	}
}
