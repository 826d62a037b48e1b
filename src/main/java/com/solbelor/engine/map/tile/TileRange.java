/*
 * Mutable pair of public tile coordinates with no behaviour of its own.
 */
package com.solbelor.engine.map.tile;

/**
 * One corner of a range of tiles, in tile coordinates.
 */
public final class TileRange {
  public int x;
  public int y;
}
