/*
 * Builds a grid cell by inflating the gift grid layout, finding its views once in the constructor
 * and wrapping the inflated view in this RelativeLayout; callers then call bind to show a
 * GiftItem's label and image.
 */
package com.solbelor.empire.ui.customized;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solbelor.empire.buildings.ImageCache;
import com.solbelor.empire.cache.GiftItem;
import com.solbelor.empire.halloween.R;

/**
 * Grid cell for one GiftItem. The card background and tag image are set once here, and only the
 * name and image change on each bind.
 */
public final class GiftGridItemView extends RelativeLayout {

	private TextView giftName = null;
	private ImageView giftImage = null;
	private ImageView giftTag = null;
	private View background = null;

	public GiftGridItemView(Context context, ViewGroup parent) {
		super(context);

		LayoutInflater inflater = LayoutInflater.from(context);
		// Inflating with the parent but attachToRoot false lets the layout's own parameters
		// resolve against the parent without adding the view to it; it is added to this cell
		// below.
		View view = inflater.inflate(R.layout.gift_grid_item, parent, false);

		giftImage = (ImageView) view.findViewById(R.id.gift_image);
		giftName = (TextView) view.findViewById(R.id.gift_name);
		giftTag = (ImageView) view.findViewById(R.id.gift_tag);
		background = view.findViewById(R.id.bg);
		background.setBackgroundDrawable(ImageCache.buildingCardDrawable);
		giftTag.setImageBitmap(ImageCache.giftTag);
		this.addView(view);
	}

	public final void bind(GiftItem gift) {
		giftName.setText(gift.label);
		giftImage.setImageBitmap(gift.image);
	}
}
