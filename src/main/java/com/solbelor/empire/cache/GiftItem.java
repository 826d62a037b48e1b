/*
 * A gift tile keyed by category and index, holding the label and icon GameHelper gave for that
 * pair at construction.
 */
package com.solbelor.empire.cache;

import android.content.Context;
import android.graphics.Bitmap;

import com.solbelor.empire.helper.GameHelper;

public final class GiftItem
{
	public int index;
	public int category;
	public Bitmap image;
	public String label;

	/**
	 * Takes category before index; the label and icon are looked up once here, from that pair.
	 */
	public GiftItem(final int category, final int index, final Context context)
	{
		this.category = category;
		this.index = index;
		// Looked up with the given context; the item keeps no reference to it.
		this.label = GameHelper.getBuildingLabel(category, index, context);
		this.image = GameHelper.getBuildingIcon(category, index);
	}
}
