/*
 * Plain mutable record with public int fields, all 0 until set.
 */
package com.solbelor.empire.expand;

/**
 * One row of StageData.data offered in the expansion list. The requirements stay 0 (none).
 */
public final class ExpandData {
    /** The map size after buying is slot * 2. */
    public int slot;
    /** Side length after buying. */
    public int count;
    /**
     * Equals count in every StageData row, since those maps are square.
     */
    public int height;
    public int coinCost;
    /** Nonzero makes this a gem purchase. */
    public int gemCost;
    public int duration;
    public int requiredLevel;
    public int neighborsRequired;
    public int food;
    public int population;
}
