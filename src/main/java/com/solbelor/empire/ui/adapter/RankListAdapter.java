/*
 * Turns PlayerData entries into RankListItemView rows for the social dialog's ranking list. For
 * each row, getView first applies the display chosen by the ranking mode and then binds the player
 * along with one shared RankListHandler. That handler closes the dialog's progress view and the
 * social dialog itself.
 */
package com.solbelor.empire.ui.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.solbelor.empire.model.PlayerData;
import com.solbelor.empire.ui.customized.RankListItemView;
import com.solbelor.empire.ui.dialog.SocialDialog;

import java.util.List;

public final class RankListAdapter extends BaseAdapter {

	/**
	 * The list is static, so every instance shares it. Building a new adapter replaces the list
	 * that older ones read.
	 */
	public static List		items;
	private Context			context;
	/**
	 * Package-private so that RankListHandler can reach this dialog and its progressDialog when a
	 * message arrives.
	 */
	SocialDialog			dialog;
	private Handler			handler;
	/**
	 * The mode picks which statistic each row shows. Values other than 100 to 103 leave the row's
	 * current display unchanged.
	 */
	private int				mode	= 0;

	public RankListAdapter( Context context, List items, SocialDialog dialog,
			int mode ) {
		// Handler() binds to the Looper of the thread that builds the adapter, so messages are
		// handled on that thread.
		handler = new RankListHandler( this );

		RankListAdapter.items = items;
		this.dialog = dialog;
		this.context = context;
		this.mode = mode;
	}

	@Override
	public final int getCount() {
		// A null list gives zero rows, and getView then returns null.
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

		// Every entry must be a PlayerData, or this cast fails.
		PlayerData item = (PlayerData) items.get( position );

		View view = convertView;
		if ( null == view ) {
			// The mode is applied before bind on every call, for new and recycled rows alike.
			view = new RankListItemView( context, dialog );
		}
		// the ranking mode decides which statistic the row shows
		switch ( mode ) {

		case 100:
			( (RankListItemView) view ).hideStats();
			break;

		case 101:
			( (RankListItemView) view ).showCoins();

			break;

		case 102:
			( (RankListItemView) view ).showPopulation();

			break;
		case 103:
			( (RankListItemView) view ).showHappiness();

			break;
		}
		( (RankListItemView) view ).bind( item, handler );
		return view;

	}
}
