/*
 * Holds a count and a limit, set by Tables.load.
 */
package com.solbelor.empire.table;

public final class Point {

  public int count, limit;

  public Point(final int count_value, final int limit_value) {
    count = count_value;
    limit = limit_value;
  }

}
