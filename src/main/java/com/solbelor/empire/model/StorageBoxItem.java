/*
 * Plain holder for one storage-box element; QueueEntry gives the same four values their in-game
 * meaning.
 */
package com.solbelor.empire.model;

/**
 * Built from one SB element: C, T, CT, TG in field order.
 */
public final class StorageBoxItem
{
    public String key = "";
    public int type;
    public int code;
    public int count;
}
