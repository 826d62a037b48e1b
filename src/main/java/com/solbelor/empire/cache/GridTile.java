package com.solbelor.empire.cache;

import android.content.Context;
import android.graphics.Bitmap;

import com.solbelor.empire.helper.GameHelper;

public final class GridTile
{
	public int row;
	public int column;
	public Bitmap image;
	public String label;

	/**
	 * Takes column before row; the label and icon are looked up once here, from that pair.
	 */
	public GridTile(final int column, final int row, final Context context)
	{
		this.column = column;
		this.row = row;
		this.label = GameHelper.getBuildingLabel(column, row, context);
		this.image = GameHelper.getBuildingIcon(column, row);
	}
}
