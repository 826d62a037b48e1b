/*
 * Pairs a level with a price value, built per row by Tables.load.
 */
package com.solbelor.empire.table;

public final class Threshold {

  public int level;
  public double value;

  public Threshold(final int lvl, final double val) {
    level = lvl;
    value = val;
  }
}
