/*
 * Lists map expansion offers from ExpandData entries. Each row shows a title built from a format
 * string and the entry's count. If PlayerData.level reaches the entry's required level, the row
 * shows the price and any neighbor requirement. Otherwise it shows a lock, the level needed and an
 * empty cost.
 */
package com.solbelor.empire.ui.adapter;

import static com.solbelor.empire.buildings.ImageCache.coinDrawable;
import static com.solbelor.empire.buildings.ImageCache.expandDrawable;
import static com.solbelor.empire.buildings.ImageCache.gemDrawable;
import static com.solbelor.empire.buildings.ImageCache.lockIcon;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.solbelor.empire.expand.ExpandData;
import com.solbelor.empire.halloween.R;
import com.solbelor.empire.state.PlayerData;

import java.text.MessageFormat;
import java.util.List;

public final class ExpandAdapter extends BaseAdapter
{
	private LayoutInflater inflater;
	/**
	 * Holds ExpandData entries. getCount and getItem treat null as empty, and getView is only
	 * asked for positions below the count.
	 */
	private List items;
	private Context context;

	public ExpandAdapter(final Context context, final List items)
	{
		this.inflater = LayoutInflater.from(context);
		this.items = items;
		this.context = context;
	}

	@Override
	public final int getCount()
	{
		return items == null ? 0 : items.size();
	}

	@Override
	public final Object getItem(final int position)
	{
		return items == null ? null : items.get(position);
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
		// Each row is made afresh: a row handed back for reuse still shows another position.
		{
			final ExpandData data = (ExpandData) items.get(position);

			final View v = inflater.inflate(R.layout.choose_expand_item,
					viewGroup, false);
			final TextView name = (TextView) v.findViewById(R.id.name);
			final TextView cost = (TextView) v.findViewById(R.id.cost);
			final TextView explainView = (TextView) v.findViewById(R.id.explain);
			final ImageView lock = (ImageView) v.findViewById(R.id.lock);
			final TextView limitLevel = (TextView) v
					.findViewById(R.id.limit_level);

			final View bg = v.findViewById(R.id.bg);
			bg.setBackgroundDrawable(expandDrawable);

			// The same count fills both format arguments. Passing it as a String keeps
			// MessageFormat from applying locale grouping, so a count of 1000 prints "1000", not
			// "1,000".
			name.setText(MessageFormat.format(
					context.getString(R.string.expand_desc), new StringBuilder(
							String.valueOf(data.count)).toString(),
					new StringBuilder(String.valueOf(data.count)).toString()));

			if (PlayerData.level >= data.requiredLevel)
			{
				// A zero gem cost means a coin price, and any non-zero gemCost shows gems instead.
				// Neither amount is number-formatted.
				if (data.gemCost == 0)
				{
					cost.setCompoundDrawables(coinDrawable, null, null, null);
					cost.setText(new StringBuilder().append(data.coinCost)
							.toString());
				}
				else
				{
					cost.setCompoundDrawables(gemDrawable, null, null, null);
					cost.setText(new StringBuilder().append(data.gemCost)
							.toString());
				}
				// The neighbor line appears only on unlocked rows with a non-zero requirement. For
				// example, 3 shows "3 NEIGHBORS REQUIRED".
				if (data.neighborsRequired != 0)
				{
					explainView.setVisibility(View.VISIBLE);
					explainView.setText(new StringBuilder()
							.append(data.neighborsRequired)
							.append(" NEIGHBORS REQUIRED").toString());
				}
			}
			else
			{
				// The label adds one to the stored level, so requiredLevel 9 reads "Level 10".
				limitLevel.setText("Level " + (data.requiredLevel + 1));
				limitLevel.setVisibility(View.VISIBLE);
				lock.setImageBitmap(lockIcon);
				lock.setVisibility(View.VISIBLE);
				// The cost text is blanked, so a locked row shows no price.
				cost.setText("");
			}

			view = v;
		}

		return view;
	}
}
