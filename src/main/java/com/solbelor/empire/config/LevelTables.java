/*
 * Holds static lookup tables for levels, upgrade costs, rewards, prices, times and recipes.
 * applyConfig chooses between the regular and alternate sets by repointing fields rather than
 * copying arrays, and running it again changes nothing.
 */
package com.solbelor.empire.config;

public final class LevelTables {
	/**
	 * Values start at 0 at index 0 and never decrease.
	 */
	public static int[]					expTable			= new int[] { 0, 10, 20, 80, 180, 280, 420, 850, 1300, 1900,
			2600, 3400, 4300, 5300, 6400, 7600, 8900, 10300, 11800, 13400, 15100, 16900, 18900, 21000, 23000, 25000,
			28000, 30500, 33100, 36300, 40600, 45000, 48500, 51500, 57800, 63600, 68600, 74700, 81800, 87000, 94300,
			102700, 110000, 117200, 125000, 132000, 138000, 144000, 150000, 156000, 162000, 168000, 174000, 180000,
			186000, 193000, 200000, 207000, 214000, 221000, 228000, 235000, 242000, 250000, 258000, 264000, 272000,
			280000, 288000, 296000, 304000, 312000, 320000, 329000, 338000, 347000, 356000, 365000, 374000, 383000,
			392000, 401000, 410000, 420000, 430000, 440000, 450000, 460000, 471000, 488000, 500000, 512000, 524000,
			535000, 548000, 558000, 572000, 587000, 610000, 640000			};

	public static final int[]			upgradeCosts		= new int[] { 1000, 1400, 1600, 1900, 2000 };

	public static int[][]				rewardTable			= new int[][] { { 5000, 10 }, { 20000, 35 },
			{ 50000, 80 }										};

	/**
	 * The first column is half of rewardTable's (5000 becomes 2500); the second column is
	 * unchanged.
	 */
	public static int[][]				discountTable		= new int[][] { { 2500, 10 }, { 10000, 35 },
			{ 25000, 80 }										};

	public static double[][]			priceTable			= new double[][] { { 25, 1.99 }, { 60, 4.99 },
			{ 120, 9.99 }, { 260, 19.99 }, { 550, 39.99 }, { 1200, 79.99 }			};

	/**
	 * Each amount is half the one in priceTable, rounded down, at the same price: 25 at 1.99
	 * becomes 12 at 1.99.
	 */
	public static double[][]			salePriceTable		= new double[][] { { 12, 1.99 }, { 30, 4.99 },
			{ 60, 9.99 }, { 130, 19.99 }, { 275, 39.99 }, { 600, 79.99 }			};

	public static final int[]			timeTable			= new int[] { 0, 0, 3, 6, 9, 13, 18, 23, 28, 32, 36, 40, 45,
			50, 55, 60, 65, 70, 75, 80, 85, 90, 95, 100												};

	/**
	 * Column 1 is 0 in every row.
	 */
	public static final int[][]			recipeTable			= { { 4, 0, 4, 3 }, { 1, 0, 2, 4 },
			{ 5, 0, 4, 4 }, { 1, 0, 2, 6 }, { 2, 0, 6, 0 },
			{ 4, 0, 3, 8 }, { 5, 0, 6, 4 }, { 5, 0, 4, 6 },
			{ 5, 0, 8, 4 }, { 5, 0, 4, 8 }							};

	// edition 3 switches to the alternate stat, reward and price tables
	public static final void applyConfig() {
		if (Config.edition == 3) {
			StatTables.buildingStats = StatTables.trapStats;
			StatTables.unitStats = StatTables.unitStatsAlt;
			// After this call rewardTable and discountTable are the same array, as are priceTable
			// and salePriceTable, so a write through either name shows in both.
			rewardTable = discountTable;
			priceTable = salePriceTable;
		}
	}
}
