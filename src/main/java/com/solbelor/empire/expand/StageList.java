/*
 * Rebuilds the static stages list from StageData rows, keeping only expansion stages whose slot
 * still lies beyond the current map size.
 */
package com.solbelor.empire.expand;

import com.solbelor.empire.config.StageData;
import com.solbelor.empire.state.PlayerData;

import java.util.ArrayList;

public final class StageList {
    public static ArrayList stages = new ArrayList();

    public static final void loadStages() {
        // Cleared first so that repeated calls do not stack duplicate entries.
        StageList.stages.clear();
        for (int i = 0; i < StageData.data.length; i++) {
            final ExpandData tmpData = new ExpandData();
            // Each row is read as slot, count, height, coin cost, gem cost, duration.
            tmpData.slot = StageData.data[i][0];
            // Keeps a row when its slot doubled exceeds mapSize: with mapSize 10, slot 5 gives 10
            // and is skipped, while slot 6 gives 12 and is kept.
            if (tmpData.slot * 2 > PlayerData.mapSize) {
                tmpData.count = StageData.data[i][1];
                tmpData.height = StageData.data[i][2];
                tmpData.coinCost = StageData.data[i][3];
                tmpData.gemCost = StageData.data[i][4];
                tmpData.duration = StageData.data[i][5];

                StageList.stages.add(tmpData);
            }
        }
    }
}
