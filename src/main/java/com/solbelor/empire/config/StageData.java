/*
 * Static table of land purchases in order of size. In every row, width and height equal twice the
 * slot and duration is 0. The first eight rows cost coins and the last six cost gems.
 */
package com.solbelor.empire.config;

public final class StageData {
	/**
	 * One row per land expansion: slot (the map size is slot * 2), width, height, coin price, gem
	 * price, duration. A row with a gem price is bought with gems only, the others with coins.
	 * The map grows up to 42 (OpenExpandHandler).
	 */
	public static final int[][]			data				= new int[][] { { 8, 16, 16, 10000, 0, 0 },
			{ 9, 18, 18, 20000, 0, 0 }, { 10, 20, 20, 40000, 0, 0 }, { 11, 22, 22, 60000, 0, 0 },
			{ 12, 24, 24, 90000, 0, 0 }, { 13, 26, 26, 120000, 0, 0 }, { 14, 28, 28, 160000, 0, 0 },
			{ 15, 30, 30, 200000, 0, 0 }, { 16, 32, 32, 0, 20, 0 }, { 17, 34, 34, 0, 30, 0 },
			{ 18, 36, 36, 0, 40, 0 }, { 19, 38, 38, 0, 50, 0 }, { 20, 40, 40, 0, 60, 0 },
			{ 21, 42, 42, 0, 80, 0 }										};
}
