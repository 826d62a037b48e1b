/*
 * Turns a stats table row into a ResourceChange: statsOf picks the table by category, and each
 * method copies chosen columns with their signs.
 */
package com.solbelor.empire.config;

/**
 * Resource changes for a building of a category (1 houses, 2 markets, 3 buildings, 4 decorations,
 * 5 roads) and an index in it, read from its StatTables row: column 1 exp, 2 happiness, 3
 * population, 4 gold price, 5 gem price.
 */
public final class BuildingCosts {
	/**
	 * Building it: pays the price and gains the exp, population and happiness. For example house
	 * row 0 gives gold -100, exp +3, population +50.
	 */
	public static ResourceChange buildCost(int category, int index) {
		// An index outside the table, or a row with fewer than six columns, throws
		// ArrayIndexOutOfBoundsException.
		final int[] row = statsOf(category)[index];
		final ResourceChange change = new ResourceChange();
		// Prices are kept positive in the tables and negated here, so adding the change subtracts
		// them.
		change.gold = -row[4];
		change.gems = -row[5];
		change.exp = row[1];
		change.population = row[3];
		change.happiness = row[2];
		return change;
	}

	/**
	 * Selling it: the population and happiness it gave are taken back.
	 */
	public static ResourceChange upgradeCost(int category, int index) {
		final int[] row = statsOf(category)[index];
		final ResourceChange change = new ResourceChange();
		// Gold, gems and exp stay 0, so nothing is refunded.
		change.population = -row[3];
		change.happiness = -row[2];
		return change;
	}

	private static int[][] statsOf(int category) {
		switch (category) {
			case 1:
				return StatTables.primaryStats;
			case 2:
				return StatTables.specialStats;
			case 3:
				return StatTables.buildingStats;
			case 4:
				return StatTables.unitStats;
			// Any category outside 1 to 4, including 0 or a negative one, reads bonusStats.
			default:
				return StatTables.bonusStats;
		}
	}
}
