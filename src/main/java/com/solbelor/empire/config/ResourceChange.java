package com.solbelor.empire.config;

/**
 * A change to the player's resources; GameHelper adds it and clamps each total at 0. food is the
 * population and wood the happiness.
 */
public final class ResourceChange {
	public int	gold;
	public int	food;
	public int	wood;
	public int	gems;
	public int	exp;
}
