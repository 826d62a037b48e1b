/*
 * Shows stored queue entries as list rows, each with a building label, an icon, a count and, for
 * keyed entries, a tag in place of the name. The entry list sits in a static field, so every
 * instance reads the list handed to the most recent constructor.
 */
package com.solbelor.empire.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.solbelor.empire.buildings.ImageCache;
import com.solbelor.empire.halloween.R;
import com.solbelor.empire.helper.GameHelper;
import com.solbelor.empire.queue.QueueEntry;

import java.util.List;

public final class StorageBoxAdapter extends BaseAdapter {

	/**
	 * Raw list whose elements getView casts to QueueEntry.
	 */
	@SuppressWarnings( "rawtypes" )
	private static List		items;
	private LayoutInflater	inflater;
	private Context			context;

	@SuppressWarnings( "rawtypes" )
	public StorageBoxAdapter( Context context, List item ) {

		this.context = context;
		this.inflater = LayoutInflater.from( context );
		StorageBoxAdapter.items = item;
	}

	@Override
	public final int getCount() {

		// A null list counts as empty, so no rows are shown.
		return null == items ? 0 : items.size();
	}

	@Override
	public final Object getItem( int position ) {

		return null == items ? null : items.get( position );
	}

	@Override
	public final long getItemId( int position ) {

		// Ids equal row positions, so they shift whenever the list changes.
		return position;
	}

	@Override
	public final View getView( int position, View convertView, ViewGroup parent ) {

		// Each row is made afresh: a recycled view still shows another item.
		View view = convertView;
		{
			// An element that is not a QueueEntry would throw ClassCastException here.
			QueueEntry mItem = (QueueEntry) items.get( position );
			view = inflater.inflate( R.layout.storate_box_item, parent, false );
			view.findViewById( R.id.bg ).setBackgroundDrawable(
					ImageCache.storageItemDrawable );
			TextView name = (TextView) view.findViewById( R.id.name );
			name.setText( GameHelper.getBuildingLabel( mItem.type,
					mItem.code, context ) );
			ImageView itemIcon = (ImageView) view.findViewById( R.id.card );
			itemIcon.setImageBitmap( GameHelper.getBuildingIcon(
					mItem.type, mItem.code ) );

			TextView count = (TextView) view.findViewById( R.id.count );
			// A count of 3 is shown as "x3".
			count.setText( "x" + mItem.count );

			ImageView itemTagBg = (ImageView) view.findViewById( R.id.tag_bg );
			itemTagBg.setImageBitmap( ImageCache.storageTag );
			// A non-empty key hides the name and shows the key over the tag background; otherwise
			// the tag background is hidden and the name stays.
			if ( !mItem.key.equals( "" ) ) {
				name.setVisibility( View.GONE );
				itemTagBg.setVisibility( View.VISIBLE );
				( (TextView) view.findViewById( R.id.tag ) ).setText( mItem.key );
			} else {
				itemTagBg.setVisibility( View.GONE );
			}
		}
		return view;
	}

}
