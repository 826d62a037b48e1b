/*
 * Backs the wall list of a MessageDialog with NewsItem rows. Each MessageListItemView gets its row
 * position and the shared MessageListHandler, so a row can ask for the dialog to close or for its
 * own removal; the handler then edits items and refreshes the dialog.
 */
package com.solbelor.empire.ui.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.solbelor.empire.social.news.NewsItem;
import com.solbelor.empire.ui.customized.MessageListItemView;
import com.solbelor.empire.ui.dialog.MessageDialog;

import java.util.List;

/**
 * Shows NewsItem rows as MessageListItemView, all sharing one handler. Handler() binds to the
 * creating thread's Looper, so the adapter must be built on a thread that has one.
 */
public final class MessageListAdapter extends BaseAdapter {

	/**
	 * Public and mutable: MessageListHandler removes entries by index, so the List given must
	 * support remove.
	 */
	public List					items;
	MessageDialog				dialog;
	private Handler				handler;
	private Context				context;

	public MessageListAdapter( Context context, List items,
			MessageDialog dialog ) {
		// Created before the fields are set, but it reads them only when a message arrives.
		handler = new MessageListHandler( this );

		this.items = items;
		this.dialog = dialog;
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
		return position;
	}

	@Override
	public final View getView( int position, View convertView, ViewGroup parent ) {
		if ( null == items ) {
			return null;
		}
		NewsItem item = (NewsItem) items.get( position );
		// A reused row gets this position too, so a delete removes the row that was tapped.
		if ( convertView == null ) {
			MessageListItemView itemView = new MessageListItemView( context,
					dialog, position );
			// The position is fixed at construction here, and the reuse branch below updates it.
			itemView.bind( item, handler );
			return itemView;
		}

		else {
			MessageListItemView itemView = (MessageListItemView) convertView;
			// Overwrites the position left from the row's earlier use.
			itemView.position = position;
			itemView.bind( item, handler );

			return convertView;
		}

	}
}
