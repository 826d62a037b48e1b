/*
 * Copies a player's fields into a record whose equality depends only on id, which is taken from
 * lastDate.
 */
package com.solbelor.empire.sync2;

import com.solbelor.empire.model.PlayerInfo;

public final class RecordEntry {
    public String key;
    public String title;
    public int count;
    public int limit;
    public long id;
    public long timestamp;

    public RecordEntry(PlayerInfo p) {
        id = p.lastDate;
        key = p.playerDate;
        title = p.mapFlag;
        timestamp = p.timestamp;
        count = p.playerAdd;
        limit = p.playerLevel;
    }


    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RecordEntry)) {
            return false;
        }
        RecordEntry e = (RecordEntry) other;
        // Records that differ in key, title or counts are equal when their ids match.
        return this.id == e.id;
    }



}
