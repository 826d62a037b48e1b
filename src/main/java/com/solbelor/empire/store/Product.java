/*
 * Holds one market product: the price and reward values of its production-table row, plus the
 * state of one run on a market, which status, startTime, restoredStart and progress track.
 */
package com.solbelor.empire.store;

import android.graphics.Bitmap;

/**
 * One market product: a row of ResourceTable.productionTable plus its run on one market.
 */
public final class Product
{
    /** Product type; only 0 (a production table row) is priced. */
    public int type;
    /** Row in the production table. */
    public int index;
    public String name;
    public Bitmap icon;
    public int xpReward;
    public int moneyReward;
    public int coinPrice;
    public int gemPrice;
    /** Production time in ms. */
    public long duration;
    public int requiredLevel;
    /** The product's uuid. */
    public String id;
    /** The uuid of the market it runs on. */
    public String buildingId;
    /** 0 running, 1 done (ready to sell), 2 expired. */
    public int status;
    /**
     * Start stamp of the run; for a restored product, restoredStart carries the start on this
     * device's clock.
     */
    public long startTime;
    /** Start stamp of a restored product on this device's clock. */
    public long restoredStart;
    /** 0 to 100. */
    public float progress;
    /**
     * Shown progress text; starts as "" rather than null.
     */
    public String progressText = "";
}
