package com.solbelor.empire.table;

import com.solbelor.empire.config.Config;
import com.solbelor.empire.config.LevelTables;

import java.util.ArrayList;
import java.util.List;

public final class Tables {

  public static List points = new ArrayList();
  public static List thresholds = new ArrayList();

  /**
   * Only edition 1 uses these prices, indexed by row position in priceTable. A seventh row would
   * throw ArrayIndexOutOfBoundsException.
   */
  public static int[] costs =
      new int[] { 2000, 5000, 10000, 20000, 40000, 80000 };

  /**
   * Builds the point and threshold lists from the level tables; the
   * threshold value depends on the edition.
   */
  public static void load() {
    // Cleared first, so a resync (GameState.reset again) does not list every entry twice.
    points.clear();
    thresholds.clear();
    for (final int[] p : LevelTables.rewardTable) {
      // Column 0 is the limit and column 1 the count.
      final Point cfg = new Point(p[1], p[0]);
      points.add(cfg);
    }

    int idx = 0;
    for (final double[] p : LevelTables.priceTable) {

      // An edition other than 1, 2 or 3 leaves the price at 0.
      double price = 0;

      if (Config.edition == 1) {
        price = costs[idx];
      } else if (Config.edition == 2
          || Config.edition == 3) {
        price = p[1];
      }

      final Threshold th = new Threshold((int) p[0], price);

      thresholds.add(th);

      idx++;
    }
  }

}
