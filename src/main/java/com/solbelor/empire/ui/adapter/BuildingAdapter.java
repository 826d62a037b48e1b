/*
 * Fills the building store list from BuildingData entries. For each row, MapObjectFactory builds a
 * fresh building from the entry's type and id, used only to read its prices, rewards and required
 * level. The row then shows either cost and earnings, or a lock with the level needed.
 * PlayerData.level and PlayerData.marketCount are read when a row is bound, so rows made after
 * they change show the new values.
 */
package com.solbelor.empire.ui.adapter;

import static com.solbelor.empire.buildings.ImageCache.buildingCardDrawable;
import static com.solbelor.empire.buildings.ImageCache.coinDrawable;
import static com.solbelor.empire.buildings.ImageCache.gemDrawable;
import static com.solbelor.empire.buildings.ImageCache.happinessSmallDrawables;
import static com.solbelor.empire.buildings.ImageCache.lockIcon;
import static com.solbelor.empire.buildings.ImageCache.populationDrawable;
import static com.solbelor.empire.buildings.ImageCache.xpDrawable;
import static com.solbelor.empire.state.GameState.numberFormat;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.solbelor.empire.config.LevelTables;
import com.solbelor.empire.halloween.R;
import com.solbelor.empire.helper.GameHelper;
import com.solbelor.empire.mapobject.BaseBuilding;
import com.solbelor.empire.mapobject.MapObjectFactory;
import com.solbelor.empire.mapobject.RequestBubble;
import com.solbelor.empire.state.PlayerData;
import com.solbelor.empire.ui.store.BuildingData;

import java.util.List;

public final class BuildingAdapter extends BaseAdapter
{
	private LayoutInflater inflater;
	/**
	 * Holds BuildingData entries. getCount and getItem treat null as empty. getView reads the list
	 * unguarded because it is only asked for positions below getCount.
	 */
	private List items;
	private Context context;

	public BuildingAdapter(final Context context, final List items)
	{
		this.context = context;
		this.inflater = LayoutInflater.from(context);

		this.items = items;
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
			final BuildingData data = (BuildingData) items.get(position);

			final View v = inflater.inflate(R.layout.choose_building_item,
					viewGroup, false);

			final ImageView card = (ImageView) v.findViewById(R.id.card);
			// The icon comes from the list entry, while the name, prices and rewards come from the
			// type and id.
			card.setImageBitmap(data.icon);
			final View bg = v.findViewById(R.id.bg);
			bg.setBackgroundDrawable(buildingCardDrawable);
			final TextView name = (TextView) v.findViewById(R.id.name);
			name.setText(GameHelper.getBuildingLabel(data.type, data.id,
					context));

			final TextView costView = (TextView) v.findViewById(R.id.cost);
			final TextView earnPopView = (TextView) v
					.findViewById(R.id.earn_population);
			final TextView earnXpView = (TextView) v.findViewById(R.id.earn_xp);
			final ImageView lock = (ImageView) v.findViewById(R.id.lock);
			final TextView limitLevel = (TextView) v
					.findViewById(R.id.limit_level);

			// A new building object is created on every bind. Its fields supply the numbers below,
			// and the object is not kept.
			final BaseBuilding building = MapObjectFactory
					.createObjectOfType(data.type, data.id);
			int requiredLevel;
			if (building instanceof RequestBubble)
			{
				// Request bubbles take their level from timeTable at the next index. marketCount
				// must stay below timeTable.length - 1.
				requiredLevel = LevelTables.timeTable[PlayerData.marketCount + 1];
			}
			else
			{
				requiredLevel = building.requiredLevel;
			}
			// The row unlocks when the player's level reaches the required level. The locked label
			// adds one, so requiredLevel 4 reads "Level 5".
			if (PlayerData.level >= requiredLevel)
			{
				// A non-zero gem price wins, even if a gold price is also set. Only the gold
				// amount goes through numberFormat, so a gem price of 1500 shows without grouping.
				if (building.gemPrice != 0)
				{
					costView.setCompoundDrawables(gemDrawable, null, null, null);
					costView.setText(new StringBuilder().append(
							building.gemPrice).toString());
				}
				else
				{
					costView.setCompoundDrawables(coinDrawable, null, null,
							null);
					costView.setText(new StringBuilder().append(
							numberFormat.format(building.goldPrice)).toString());
				}

				// earn
				if (building.population == 0)
				{
					// With no population, the happiness gain is shown instead, using the first
					// small happiness icon. A building that gives neither shows "+0".
					earnPopView.setCompoundDrawables(null, null,
							happinessSmallDrawables[0], null);
					earnPopView.setText("+"
							+ numberFormat.format(building.happiness));
				}
				else
				{
					earnPopView.setCompoundDrawables(null, null,
							populationDrawable, null);
					earnPopView.setText("+"
							+ numberFormat.format(building.population));
				}

				// XP is shown on every unlocked row, including "+0" when xpReward is 0.
				earnXpView.setCompoundDrawables(null, null, xpDrawable, null);
				earnXpView.setText("+"
						+ numberFormat.format(building.xpReward));
			}
			else
			{
				// Locked rows set only the level label and the lock icon. The cost and earning
				// views keep whatever their layout defines.
				limitLevel.setText("Level " + (requiredLevel + 1));
				limitLevel.setVisibility(View.VISIBLE);

				lock.setImageBitmap(lockIcon);
				lock.setVisibility(View.VISIBLE);
			}

			view = v;
		}

		return view;
	}
}
