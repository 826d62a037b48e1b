/*
 * Plain mutable bag of deltas; a field left unset is 0 and changes nothing.
 */
package com.solbelor.empire.config;

/**
 * A change to the player's resources; GameHelper adds it and clamps each total at 0.
 */
public final class ResourceChange {
	public int	gold;
	public int	population;
	public int	happiness;
	public int	gems;
	public int	exp;
}
