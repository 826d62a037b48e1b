/*
 * A storage-box entry in the game's own terms; copy gives a separate object, so a change to one
 * entry does not touch the other.
 */
package com.solbelor.empire.queue;

/**
 * A storage-box entry: count buildings of one kind kept off the map. On the wire (StorageBoxItem) type
 * is C, code T, count CT and key TG.
 */
public final class QueueEntry {
    /** Category 1..5. */
    public int type;
    /** Index in the category. */
    public int code;
    /**
     * How many buildings of this kind are stored.
     */
    public int count;
    /** The sender's name for a gift, "" for the own stored buildings. */
    public String key = "";

    /**
     * Copies all four fields. key is an immutable String, so the copies share it, and reassigning
     * it on one leaves the other alone.
     */
    public QueueEntry copy() {
        QueueEntry e = new QueueEntry();
        e.type = type;
        e.code = code;
        e.count = count;
        e.key = key;
        return e;
    }
}
