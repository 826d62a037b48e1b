/*
 * Holds twelve rows of seven production values, split by blank lines into three groups of four.
 */
package com.solbelor.empire.config;

public final class ResourceTable {
	/**
	 * Columns 0 and 4 are 0 in every row.
	 */
	public static int[][]			productionTable	= new int[][] {
			{ 0, 4, 22, 6, 0, 120, 0 },
			{ 0, 9, 60, 15, 0, 900, 2 },
			{ 0, 25, 180, 60, 0, 3600, 1 },
			{ 0, 110, 600, 120, 0, 86400, 4 },

			{ 0, 60, 550, 150, 0, 18000, 6 },
			{ 0, 92, 700, 190, 0, 43200, 9 },
			{ 0, 68, 370, 100, 0, 21600, 12 },
			{ 0, 200, 1500, 480, 0, 172800, 16 },

			{ 0, 12, 120, 40, 0, 1800, 22 },
			{ 0, 125, 1600, 350, 0, 86400, 28 },
			{ 0, 42, 500, 140, 0, 7200, 36 },
			{ 0, 72, 1080, 340, 0, 10800, 45 }							};
}
