package com.solbelor.empire.ui.adapter;

import static com.solbelor.empire.buildings.ImageCache.shareItemDrawable;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solbelor.empire.halloween.R;
import com.solbelor.promo.ItemEntry;

import java.util.List;

/**
 * ItemEntry rows, each with its icon, name and description.
 */
public final class CityBannerAdapter extends BaseAdapter
{
	private List items;
	private LayoutInflater inflater;

	public CityBannerAdapter(final Context context, final List items)
	{
		this.items = items;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public final int getCount()
	{
		return items == null ? 0 : items.size();
	}

	@Override
	public final Object getItem(final int position)
	{
		return items.get(position);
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

		// Each row is made afresh: a row handed back for reuse still shows another position.
		{
			// Any exception is printed, and the view is still returned. That view is partly
			// filled, or the one passed in if the failure came before the view was inflated.
			try
			{
				final ItemEntry ie = (ItemEntry) items.get(position);
				final View v = inflater.inflate(
						R.layout.city_banner_list_item, viewGroup, false);
				view = v;
				final RelativeLayout layout = (RelativeLayout) v
						.findViewById(R.id.layout);
				layout.setBackgroundDrawable(shareItemDrawable);

				final ImageView gameIcon = (ImageView) v
						.findViewById(R.id.game_icon);
				// With no icon, the layout's default image stays.
				if (ie.icon != null)
				{
					gameIcon.setImageBitmap(ie.icon);
				}
				final TextView gameDesc = (TextView) v
						.findViewById(R.id.game_desc);
				final TextView gameName = (TextView) v
						.findViewById(R.id.game_name);

				gameDesc.setText(ie.info.description);
				gameName.setText(ie.info.name);
			}
			catch (final Exception e)
			{
				e.printStackTrace();
			}
		}

		return view;
	}
}
