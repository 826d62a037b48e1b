/*
 * Backs the news list of a MessageDialog with NewsItem rows drawn by NewsListItemView. Each row
 * receives the shared NewsListHandler, which closes the dialog or its progress dialog on request;
 * unlike MessageListAdapter, rows get no position.
 */
package com.solbelor.empire.ui.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.solbelor.empire.social.news.NewsItem;
import com.solbelor.empire.ui.customized.NewsListItemView;
import com.solbelor.empire.ui.dialog.MessageDialog;

import java.util.List;

/**
 * Shows NewsItem rows as NewsListItemView. The handler takes the constructing thread's Looper, so
 * row messages run on that thread.
 */
public final class NewsListAdapter extends BaseAdapter {

	/**
	 * Replacing items is seen on the next getCount or getView call.
	 */
	public List					items;
	MessageDialog				dialog;
	private Handler				handler;
	private Context				context;

	public NewsListAdapter( Context context, List items,
			MessageDialog dialog ) {
		// Created first; it keeps only the adapter and reads dialog when a message comes.
		handler = new NewsListHandler( this );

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
		// Position as id, so it shifts when rows are inserted or removed.
		return position;
	}

	@Override
	public final View getView( int position, View convertView, ViewGroup parent ) {
		if ( null == items ) {
			return null;
		}

		NewsItem item = (NewsItem) items.get( position );
		// A recycled row must be a NewsListItemView. It is rebound to this position's item rather
		// than rebuilt.
		if ( null == convertView ) {
			NewsListItemView itemView = new NewsListItemView( context, dialog );
			itemView.bind( item, handler );
			return itemView;
		}

		else {
			NewsListItemView itemView = (NewsListItemView) convertView;
			itemView.bind( item, handler );

			return convertView;
		}

	}
}
