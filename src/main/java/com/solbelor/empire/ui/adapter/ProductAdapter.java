/*
 * Fills a store list of products. Each row's icon comes from its ProductCard, and its name and
 * numbers come from the Product built for that card. PlayerData.level, read at bind time, picks
 * the row's form. An unlocked row shows the normal background, price, duration and XP and money
 * rewards. A locked row shows the lock background, a lock icon and the level needed.
 */
package com.solbelor.empire.ui.adapter;

import static com.solbelor.empire.buildings.ImageCache.coinDrawable;
import static com.solbelor.empire.buildings.ImageCache.gemDrawable;
import static com.solbelor.empire.buildings.ImageCache.lockIcon;
import static com.solbelor.empire.buildings.ImageCache.productItemDrawable;
import static com.solbelor.empire.buildings.ImageCache.productItemLockDrawable;
import static com.solbelor.empire.buildings.ImageCache.xpDrawable;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.solbelor.empire.halloween.R;
import com.solbelor.empire.helper.GameHelper;
import com.solbelor.empire.state.PlayerData;
import com.solbelor.empire.store.Product;
import com.solbelor.empire.store.StoreItemFactory;
import com.solbelor.empire.ui.store.ProductCard;

import java.util.List;

/**
 * Product rows. StoreItemFactory builds a Product for each ProductCard's type and id, and its
 * cost, duration and rewards are shown.
 */
public final class ProductAdapter extends BaseAdapter
{
	private LayoutInflater inflater;
	/**
	 * Holds ProductCard entries. getCount and getItem treat null as empty, and getView reads the
	 * list only for positions below the count.
	 */
	private List items;

	public ProductAdapter(final Context context, final List items)
	{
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
			final ProductCard item = (ProductCard) items.get(position);

			final View v = inflater.inflate(R.layout.choose_product_item,
					viewGroup, false);
			final ImageView card = (ImageView) v.findViewById(R.id.card);
			card.setImageBitmap(item.icon);

			// A new Product is created on every bind, and it is read only for its name, prices,
			// duration and rewards.
			final Product product = StoreItemFactory.createItem(item.type,
					item.id);

			final View bg = v.findViewById(R.id.bg);
			final TextView name = (TextView) v.findViewById(R.id.name);
			final TextView needTime = (TextView) v.findViewById(R.id.needTime);
			final TextView timeUnit = (TextView) v.findViewById(R.id.timeUnit);
			final TextView cost = (TextView) v.findViewById(R.id.cost);
			final TextView earnXp = (TextView) v.findViewById(R.id.earn_xp);
			final TextView earnMoney = (TextView) v
					.findViewById(R.id.earn_money);
			final ImageView lock = (ImageView) v.findViewById(R.id.lock);
			final TextView limitLevel = (TextView) v
					.findViewById(R.id.limit_level);

			name.setText(product.name);
			if (PlayerData.level >= product.requiredLevel)
			{
				bg.setBackgroundDrawable(productItemDrawable);
				// A non-zero gem price wins over the coin price. The icon sits at the right end,
				// and amounts are plain concatenation, so 2500 shows "2500".
				if (product.gemPrice != 0)
				{
					cost.setCompoundDrawables(null, null, gemDrawable, null);
					cost.setText("" + product.gemPrice);
				}
				else
				{
					cost.setCompoundDrawables(null, null, coinDrawable, null);
					cost.setText("" + product.coinPrice);
				}

				earnXp.setCompoundDrawables(null, null, xpDrawable, null);
				earnMoney.setCompoundDrawables(null, null, coinDrawable, null);

				// days, hours, minutes
				final int[] duration = GameHelper
						.splitDuration(product.duration);
				// Only the largest non-zero unit is shown, and the smaller parts are dropped. For
				// example, [1, 5, 30] shows "1 day" and [0, 2, 0] shows "2 hour". A duration
				// splitting to all zeros shows "0 mins".
				if (duration[0] != 0)
				{
					needTime.setText(new StringBuilder().append(
							duration[0]).toString());
					timeUnit.setText("day");
				}
				else if (duration[1] != 0)
				{
					needTime.setText(new StringBuilder().append(
							duration[1]).toString());
					timeUnit.setText("hour");
				}
				else
				{
					needTime.setText(new StringBuilder().append(
							duration[2]).toString());
					timeUnit.setText("mins");
				}
				// Rewards are shown without number formatting. For example, a moneyReward of 1200
				// reads "+1200".
				earnXp.setText("+" + product.xpReward);
				earnMoney.setText("+" + product.moneyReward);
			}
			else
			{
				// locked
				bg.setBackgroundDrawable(productItemLockDrawable);

				// The label adds one to the stored level, so requiredLevel 2 reads "Level 3".
				// Price, duration and rewards stay as the layout defines them.
				limitLevel.setText("Level " + (product.requiredLevel + 1));
				limitLevel.setVisibility(View.VISIBLE);

				lock.setImageBitmap(lockIcon);
				lock.setVisibility(View.VISIBLE);
			}

			view = v;
		}

		return view;
	}
}
