/*
 * Supplies the avatar choices to an adapter view. Each row pairs the drawable in
 * ImageCache.avatarDrawables with the label at the same index in avatarNames. getCount is fixed at
 * 4, so both arrays must hold at least four entries or getView fails with an index error.
 */
package com.solbelor.empire.ui.adapter;

import static com.solbelor.empire.buildings.ImageCache.avatarDrawables;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.solbelor.empire.halloween.R;

public final class AvatarAdapter extends BaseAdapter
{
	/**
	 * Read with the same position as avatarDrawables, so the order here must match that array. For
	 * example, position 1 shows the second drawable with "Human man".
	 */
	private static final String[] avatarNames = { "Human woman", "Human man",
			"Elf woman", "Elf man" };
	private LayoutInflater inflater;

	public AvatarAdapter(final Context context)
	{
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public final View getView(final int position, View view,
			final ViewGroup viewGroup)
	{
		// Each row is made afresh: a row handed back for reuse still shows another position.
		{
			final View v = inflater.inflate(R.layout.choose_avatar_item,
					viewGroup, false);
			final ImageView card = (ImageView) v.findViewById(R.id.card);
			final TextView explainView = (TextView) v.findViewById(R.id.explain);

			card.setBackgroundDrawable(avatarDrawables[position]);
			explainView.setText(avatarNames[position]);
			view = v;
		}

		return view;
	}

	@Override
	public final Object getItem(final int position)
	{
		// No item object is offered, so callers must work from the position or the id.
		return null;
	}

	@Override
	public final int getCount()
	{
		return 4;
	}

	@Override
	public final long getItemId(final int position)
	{
		// The id is just the position. For example, the third row has id 2, which selects
		// avatarNames[2].
		return position;
	}
}
