/*
 * Keeps a process-wide queue of building entries grouped by type, code and target key, each with a
 * count, plus a snapshot list that mirrors each group's latest count. addEntry merges a building
 * into a matching group or appends a new one, and every count change goes to snapshot through
 * syncEntry. select must run before getCurrent or finishCurrent, since both index the queue by
 * activeIndex. finishCurrent drops a group when its count reaches zero. consume works from
 * pendingByKey and from counts, which refreshCounts fills from the queue.
 */
package com.solbelor.empire.queue;

import com.solbelor.empire.mapobject.BaseBuilding;
import com.solbelor.empire.mapobject.MapObjectFactory;
import com.solbelor.empire.helper.GameHelper;
import com.solbelor.empire.model.StorageBoxItem;
import com.solbelor.empire.state.GameState;
import com.solbelor.empire.ui.handler.MainMenu;
import com.solbelor.engine.map.MapManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public final class BuildQueue {
    /**
     * addEntry never adds a second entry for a type, code and key triple already queued, though
     * load copies stored items as given.
     */
    public static LinkedList<QueueEntry> queue = new LinkedList();
    /**
     * -1 means no entry is selected.
     */
    private static int activeIndex = -1;
    public static HashMap<String, String> pendingByKey = new HashMap();
    public static ArrayList<QueueEntry> snapshot = new ArrayList();
    public static ArrayList<Integer> counts = new ArrayList();
    public static BaseBuilding currentBuilding;
    /**
     * Unlike activeIndex, lastIndex survives finishCurrent, and consume decrements counts at this
     * index.
     */
    private static int lastIndex = -1;

    /**
     * counts matches the queue by position only until the queue changes, so it must be rebuilt
     * after entries are added or removed.
     */
    public static void refreshCounts() {
        counts.clear();
        Iterator iter = queue.iterator();
        while (iter.hasNext()) {
            QueueEntry item = (QueueEntry) iter.next();
            counts.add(Integer.valueOf(item.count));
        }
    }


    /**
     * The queue and counts are left untouched.
     */
    public static void clearAll() {
        snapshot.clear();
        pendingByKey.clear();
    }

    public static void add(BaseBuilding b, String target) {
        addEntry(b, target);
    }

    /**
     * Besides queuing, the building is taken off the map, its uuid goes to the delete cache and
     * its flag is set.
     */
    public static void addAndShow(BaseBuilding b, String target) {
        addEntry(b, target);
        MapManager.removeObject(b);
        MapManager.addToDeleteCache(b.uuid);
        GameHelper.setBuildingFlag(b);
    }

    private static void addEntry(BaseBuilding b, String target) {
        boolean found = false;

        for (int i = 0; i < queue.size(); i++) {
            QueueEntry e = queue.get(i);
            // Two adds with the same type, typeIndex and target give one entry with count 2.
            if ((e.type == b.type) && (e.code == b.typeIndex) && (e.key.equals(target))) {
                e.count += 1;
                syncEntry(e);
                found = true;
                break;
            }
        }

        if (!found) {
            QueueEntry e = new QueueEntry();
            e.type = b.type;
            e.code = b.typeIndex;
            e.count = 1;
            e.key = target;
            queue.add(e);
            syncEntry(e);
        }
    }

    public static void finishCurrent() {
        // activeIndex must be a valid queue position set by select.
        QueueEntry e = queue.get(activeIndex);
        e.count -= 1;
        syncEntry(e);
        if (e.count == 0) {
            // Removal shifts later entries down one place, so counts no longer lines up until
            // refreshCounts runs.
            queue.remove(activeIndex);
            activeIndex = -1;
            currentBuilding = null;
            GameState.round = 1;
        }
    }

    private static void syncEntry(QueueEntry src) {
        boolean existed = false;
        for (int i = 0; i < snapshot.size(); i++) {
            QueueEntry item = snapshot.get(i);

            // Count is left out of the match, and the loop does not stop early, so every matching
            // snapshot item gets the new count.
            boolean match = (item.type == src.type) && (item.code == src.code) && (item.key.equals(src.key));
            if (match) {
                item.count = src.count;
                existed = true;
            }
        }
        if (!existed) {
            snapshot.add(src.copy());
        }
    }


    public static QueueEntry getCurrent() {
        return queue.get(activeIndex);
    }


    /**
     * Replaces the queue wholesale and empties snapshot and pending, but does not rebuild
     * snapshot; a loaded group reaches it only when its count next changes.
     */
    public static void load(List<StorageBoxItem> rawItems) {
        queue.clear();
        clearAll();
        Iterator iter = rawItems.iterator();
        while (iter.hasNext()) {
            StorageBoxItem raw = (StorageBoxItem) iter.next();
            QueueEntry entry = new QueueEntry();
            entry.type = raw.type;
            entry.code = raw.code;
            entry.count = raw.count;
            entry.key = raw.key;
            queue.add(entry);
        }
    }

    public static void select(int index) {
        // No bounds check is made, so an index outside the queue throws from get below.
        activeIndex = index;
        lastIndex = index;
        QueueEntry e = queue.get(activeIndex);
        currentBuilding = MapObjectFactory.createObjectOfType(e.type, e.code);
    }

    public static int getActiveIndex() {
        return activeIndex;
    }

    // Always returns false; only updates the pending state when the building is pending.
    public static boolean consume(BaseBuilding b) {
        String ref = pendingByKey.get(b.uuid);

        if (ref != null) {
            // With no valid active index, the pending state is updated only if lastIndex is still
            // valid. With one, it is updated only when counts holds more than the entry's count,
            // so a count of 3 against 2 goes on and decrements counts[lastIndex].
            if ((activeIndex == -1) || (activeIndex >= counts.size())) {
                if (lastIndex < 0 || lastIndex >= counts.size()) {
                    MainMenu.submitPending();
                    return false;
                }
            } else {
                QueueEntry e = queue.get(activeIndex);
                int used = counts.get(activeIndex).intValue();
                if (used <= e.count) {
                    MainMenu.submitPending();
                    return false;
                }
            }
            MainMenu.submitPending();
            MapManager.clearCaches();
            // Dropping the uuid means a second consume for the same building only reaches the
            // final return.
            pendingByKey.remove(b.uuid);
            counts.set(lastIndex, counts.get(lastIndex) - 1);
        }
        return false;
    }
}
