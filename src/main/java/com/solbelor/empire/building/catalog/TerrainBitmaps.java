/*
 * Holds 16 tile bitmaps for each of three tile rows and returns one of them for a row and a flag
 * code. initBitmaps fills row 0 with road tiles and row 1 with river tiles. It fills row 2 with
 * flower road tiles, or with the plain road tiles under GameState.lowMemory, and writes the three
 * row names to StatTables.bonusStats. getBitmap selects the row by tileType and pickBitmap maps
 * the code to a column, so initBitmaps must run first or the lookup yields null.
 */
package com.solbelor.empire.building.catalog;

import android.graphics.Bitmap;

import com.solbelor.empire.config.StatTables;
import com.solbelor.empire.state.GameState;
import com.solbelor.empire.halloween.R;
import com.solbelor.empire.buildings.RoadTiles;

public final class TerrainBitmaps
{

	/**
	 * The row index equals the tileType passed to getBitmap and the matching bonusStats row. The
	 * 16 columns match the 16 codes that pickBitmap accepts.
	 */
	public static final Bitmap[][] tileBitmaps = new Bitmap[3][16];

	/**
	 * RoadTiles fields and GameState.lowMemory are read at call time, so both must be ready first.
	 * A change of lowMemory shows in row 2 only after another call.
	 */
	public static void initBitmaps()
	{
		tileBitmaps[0][0] = RoadTiles.roadTile0;
		tileBitmaps[0][1] = RoadTiles.roadTile1;
		tileBitmaps[0][2] = RoadTiles.roadTile2;
		tileBitmaps[0][3] = RoadTiles.roadTile3;
		tileBitmaps[0][4] = RoadTiles.roadTile4;
		tileBitmaps[0][5] = RoadTiles.roadTile5;
		tileBitmaps[0][6] = RoadTiles.roadTile6;
		tileBitmaps[0][7] = RoadTiles.roadTile7;
		tileBitmaps[0][8] = RoadTiles.roadTile8;
		tileBitmaps[0][9] = RoadTiles.roadTile9;
		tileBitmaps[0][10] = RoadTiles.roadTile10;
		tileBitmaps[0][11] = RoadTiles.roadTile11;
		tileBitmaps[0][12] = RoadTiles.roadTile12;
		tileBitmaps[0][13] = RoadTiles.roadTile13;
		tileBitmaps[0][14] = RoadTiles.roadTile14;
		tileBitmaps[0][15] = RoadTiles.roadTile15;

		// While GameState.lowMemory is true, row 2 reuses the plain road tiles, so flower roads draw
		// exactly like roads.
		if (GameState.lowMemory)
		{
			tileBitmaps[2][0] = RoadTiles.roadTile0;
			tileBitmaps[2][1] = RoadTiles.roadTile1;
			tileBitmaps[2][2] = RoadTiles.roadTile2;
			tileBitmaps[2][3] = RoadTiles.roadTile3;
			tileBitmaps[2][4] = RoadTiles.roadTile4;
			tileBitmaps[2][5] = RoadTiles.roadTile5;
			tileBitmaps[2][6] = RoadTiles.roadTile6;
			tileBitmaps[2][7] = RoadTiles.roadTile7;
			tileBitmaps[2][8] = RoadTiles.roadTile8;
			tileBitmaps[2][9] = RoadTiles.roadTile9;
			tileBitmaps[2][10] = RoadTiles.roadTile10;
			tileBitmaps[2][11] = RoadTiles.roadTile11;
			tileBitmaps[2][12] = RoadTiles.roadTile12;
			tileBitmaps[2][13] = RoadTiles.roadTile13;
			tileBitmaps[2][14] = RoadTiles.roadTile14;
			tileBitmaps[2][15] = RoadTiles.roadTile15;
		}
		else
		{
			tileBitmaps[2][0] = RoadTiles.flowerRoadTile0;
			tileBitmaps[2][1] = RoadTiles.flowerRoadTile1;
			tileBitmaps[2][2] = RoadTiles.flowerRoadTile2;
			tileBitmaps[2][3] = RoadTiles.flowerRoadTile3;
			tileBitmaps[2][4] = RoadTiles.flowerRoadTile4;
			tileBitmaps[2][5] = RoadTiles.flowerRoadTile5;
			tileBitmaps[2][6] = RoadTiles.flowerRoadTile6;
			tileBitmaps[2][7] = RoadTiles.flowerRoadTile7;
			tileBitmaps[2][8] = RoadTiles.flowerRoadTile8;
			tileBitmaps[2][9] = RoadTiles.flowerRoadTile9;
			tileBitmaps[2][10] = RoadTiles.flowerRoadTile10;
			tileBitmaps[2][11] = RoadTiles.flowerRoadTile11;
			tileBitmaps[2][12] = RoadTiles.flowerRoadTile12;
			tileBitmaps[2][13] = RoadTiles.flowerRoadTile13;
			tileBitmaps[2][14] = RoadTiles.flowerRoadTile14;
			tileBitmaps[2][15] = RoadTiles.flowerRoadTile15;
		}
		StatTables.bonusStats[0][0] = R.string.bn_road;
		StatTables.bonusStats[1][0] = R.string.bn_river;
		StatTables.bonusStats[2][0] = R.string.bn_flower_road;

		// River tiles do not depend on lowMemory. This row is filled after the names are written,
		// which has no effect because the arrays are independent.
		tileBitmaps[1][0] = RoadTiles.riverTile0;
		tileBitmaps[1][1] = RoadTiles.riverTile1;
		tileBitmaps[1][2] = RoadTiles.riverTile2;
		tileBitmaps[1][3] = RoadTiles.riverTile3;
		tileBitmaps[1][4] = RoadTiles.riverTile4;
		tileBitmaps[1][5] = RoadTiles.riverTile5;
		tileBitmaps[1][6] = RoadTiles.riverTile6;
		tileBitmaps[1][7] = RoadTiles.riverTile7;
		tileBitmaps[1][8] = RoadTiles.riverTile8;
		tileBitmaps[1][9] = RoadTiles.riverTile9;
		tileBitmaps[1][10] = RoadTiles.riverTile10;
		tileBitmaps[1][11] = RoadTiles.riverTile11;
		tileBitmaps[1][12] = RoadTiles.riverTile12;
		tileBitmaps[1][13] = RoadTiles.riverTile13;
		tileBitmaps[1][14] = RoadTiles.riverTile14;
		tileBitmaps[1][15] = RoadTiles.riverTile15;
	}

	/**
	 * A tileType other than 0, 1 or 2 returns null, as does a code that pickBitmap does not list.
	 */
	public static Bitmap getBitmap(final int tileType, final int code)
	{
		if (tileType == 0)
		{
			return pickBitmap(tileBitmaps[0], code);
		}

		if (tileType == 1)
		{
			return pickBitmap(tileBitmaps[1], code);
		}
		if (tileType == 2)
		{
			return pickBitmap(tileBitmaps[2], code);
		}
		return null;
	}

	// each hex digit of code is one 0/1 flag; the combination selects the tile
	private static Bitmap pickBitmap(final Bitmap bmps[], final int code)
	{
		Bitmap bmp = null;
		// Columns are ordered by how many flags are set: 0x0000 gives 0, one flag gives 1 to 4,
		// two flags give 5 to 10, three flags give 11 to 14, and 0x1111 gives 15. For example,
		// 0x0011 gives column 9 and 0x1001 gives column 10. A digit above 1, such as in 0x0002, or
		// any value beyond 0xFFFF, such as 0x10000, matches no case and leaves bmp null.
		switch (code)
		{
		case 0x0000:
			bmp = bmps[0];
			break;
		case 0x0001:
			bmp = bmps[4];
			break;
		case 0x0010:
			bmp = bmps[3];
			break;
		case 0x0011:
			bmp = bmps[9];
			break;
		case 0x0100:
			bmp = bmps[2];
			break;
		case 0x0101:
			bmp = bmps[6];
			break;
		case 0x0110:
			bmp = bmps[8];
			break;
		case 0x0111:
			bmp = bmps[13];
			break;
		case 0x1000:
			bmp = bmps[1];
			break;
		case 0x1001:
			bmp = bmps[10];
			break;
		case 0x1010:
			bmp = bmps[5];
			break;
		case 0x1011:
			bmp = bmps[14];
			break;
		case 0x1100:
			bmp = bmps[7];
			break;
		case 0x1101:
			bmp = bmps[11];
			break;
		case 0x1110:
			bmp = bmps[12];
			break;
		case 0x1111:
			bmp = bmps[15];
			break;
		}
		return bmp;
	}
}
