/*
 * Holds the edition number, which LevelTables.applyConfig compares with 3 to swap in alternate
 * tables.
 */
package com.solbelor.empire.config;

public final class Config {
	public static int		edition		= 3;
}
