/*
 * Static holders only: every field is null until ImageCache assigns it, and nothing here loads or
 * checks them.
 */
package com.solbelor.empire.buildings;

import android.graphics.Bitmap;

/**
 * The road, flower road and river tiles, loaded by ImageCache from the packed asset stream. Slot k
 * of each set is, in order: 0 (no neighbour), 1_n, 1_e, 1_s, 1_w, 2_ns, 2_ew, 2_ne, 2_es, 2_sw,
 * 2_nw, 3_new, 3_nes, 3_esw, 3_nsw, 4 (all four); TerrainBitmaps.pickBitmap maps the neighbour
 * mask onto these slots.
 */
public final class RoadTiles
{
	/**
	 * The number suffix is the slot: a road with neighbours north and south uses roadTile5, and
	 * one with all four uses roadTile15.
	 */
	public static Bitmap roadTile0, roadTile1, roadTile2, roadTile3, roadTile4, roadTile5, roadTile6, roadTile7,
			roadTile8, roadTile9, roadTile10, roadTile11, roadTile12, roadTile13, roadTile14, roadTile15;
	public static Bitmap flowerRoadTile0, flowerRoadTile1, flowerRoadTile2, flowerRoadTile3, flowerRoadTile4, flowerRoadTile5, flowerRoadTile6, flowerRoadTile7,
			flowerRoadTile8, flowerRoadTile9, flowerRoadTile10, flowerRoadTile11, flowerRoadTile12, flowerRoadTile13, flowerRoadTile14, flowerRoadTile15;
	/**
	 * River tiles follow the same slot order, so riverTile0 is the piece with no neighbour.
	 */
	public static Bitmap riverTile0, riverTile1, riverTile2, riverTile3, riverTile4, riverTile5, riverTile6, riverTile7,
			riverTile8, riverTile9, riverTile10, riverTile11, riverTile12, riverTile13, riverTile14, riverTile15;
}
