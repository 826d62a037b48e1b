/*
 * Owns the static state of a square tile map: a grid of floor tiles, a grid where every cell
 * covered by an object points to that object, and a list of the objects ordered by depth for
 * drawing. The grid is built by createGrid, resizeGrid or loadGrid, which must follow
 * initTileSizes because the tile sizes start at zero. Picking, dragging and dropping take one
 * object out of the grid and put it back, and each drop records the object in an edit cache keyed
 * by uuid. Drawing paints the tiles first, then the objects from lowest to highest depth, then the
 * picked object on top.
 */
package com.solbelor.engine.map;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.Log;

import com.solbelor.empire.buildings.ImageCache;
import com.solbelor.empire.state.TaskRunner;
import com.solbelor.engine.map.objects.base.MapObject;
import com.solbelor.engine.map.objects.buildings.MapBuilding;
import com.solbelor.engine.map.tile.TilePlotter;
import com.solbelor.engine.map.tile.TileRange;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

public final class MapManager {
  public static float marginX = 100f;
  public static float centerX = 0f;
  /**
   * Starts at 0 and is set to 100 by setGridSize, so MapSize only counts a vertical margin once a
   * grid exists.
   */
  public static float marginY = 0f;
  public static float tileWidth = 0f;
  public static float tileHeight = 0f;
  public static float halfTileWidth = 0f;
  public static float halfTileHeight = 0f;

  public static int gridSize = 0;

  private static MapTile[][] tiles;
  /**
   * Indexed [x][y]; an object of size n is referenced from all n*n cells of the square that starts
   * at its tileX, tileY, so one object appears in many cells.
   */
  private static MapObject[][] objects;
  /**
   * Kept in descending depth; the draw loops walk it from the end, so higher-depth objects are
   * painted over lower ones. Null until sortObjects first runs.
   */
  private static ArrayList sortedObjects;

  /**
   * Maps uuid to MapObject for objects dropped since the last clearCaches; deleteCache maps each
   * uuid to itself, so both collapse duplicates.
   */
  private static HashMap editCache = new HashMap();
  private static HashMap deleteCache = new HashMap();
  private static MapObject pickedObject;

  private static TileRange[] viewRanges;

  /**
   * Anchor tile before the current drag, used to put the object back when a drop is not placeable
   * or the pick is cancelled.
   */
  private static int dragStartX;
  private static int dragStartY;

  /**
   * Guards grid rebuilds, drawing, sorting and removeObject against one another.
   */
  public static Object lock = new Object();

  public static void initTileSizes() {
    tileWidth = 64f;
    tileHeight = 32f;
    halfTileWidth = tileWidth / 2f;
    halfTileHeight = tileHeight / 2f;
  }

  private static void setGridSize(int size) {
    gridSize = size;
    // Example: tileWidth 64 and gridSize 10 give (640 - 64) / 2 + 100 = 388.
    centerX = (tileWidth * gridSize - tileWidth) / 2 + marginX;
    marginY = 100;
  }

  public static void createGrid(int size) {
    synchronized (lock) {
      // Grid size and marginY must be set before MapSize reads them and before createTiles sizes
      // the tile array.
      setGridSize(size);
      MapSize.setSizeForGrid(size);
      createTiles();
      objects = new MapObject[size][size];
      clearCaches();
    }
  }

  public static void resizeGrid(int size) {
    synchronized (lock) {
      setGridSize(size);
      MapSize.setSizeForGrid(size);
      createTiles();
      MapObject[][] newObjects = new MapObject[size][size];
      // Keeps the overlapping top-left square; with 20 old and 15 new cells per side, only cells
      // 0..14 on each axis are copied.
      int copied = Math.min(objects.length, size);
      for (int y = 0; y < copied; y++)
        for (int x = 0; x < copied; x++) {
          newObjects[x][y] = objects[x][y];
          // Only the cell matching the object's own anchor calls setTilePosition, so each object
          // re-applies its position once after the grid geometry changed.
          if (newObjects[x][y] != null && MapManager.isAt(newObjects[x][y], x, y))
            newObjects[x][y].setTilePosition(x, y);
        }
      objects = newObjects;
      MapManager.sortObjects();
    }
  }

  public static MapObject[][] getObjectGrid() {
    // New array sized to gridSize but holding the same object references, so callers can rearrange
    // its cells without changing the live grid.
    MapObject[][] copy = new MapObject[gridSize][gridSize];
    for (int y = 0; y < objects.length; y++)
      for (int x = 0; x < objects.length; x++)
        copy[x][y] = objects[x][y];
    return copy;
  }

  private static final void createTiles() {
    tiles = new MapTile[gridSize][gridSize];
    for (int y = 0; y < gridSize; y++) {
      for (int x = 0; x < gridSize; x++) {
        // Each tile gets its screen position once, from its grid coordinates, which is why every
        // grid rebuild calls this.
        float tileX = TilePlotter.tileToScreenX(x, y);
        float tileY = TilePlotter.tileToScreenY(x, y);
        tiles[x][y] = new MapTile(tileX, tileY, ImageCache.floorSmall);
      }
    }
  }

  public static void drawVisible(Canvas canvas, float originX, float originY) {
    synchronized (lock) {
      // The range can reach past the grid edges, hence the isInBounds check on each tile.
      viewRanges = MapViewport.getViewRanges();
      TileRange start = viewRanges[0];
      TileRange end = viewRanges[1];

      for (int y = start.y; y <= end.y; y++) {
        for (int x = start.x; x <= end.x; x++) {
          if (MapManager.isInBounds(x, y)) {
            tiles[x][y].draw(canvas, originX, originY);
          }
        }
      }

      if (sortedObjects != null) {
        // Walking backwards draws the lowest depth first, so higher-depth objects cover lower
        // ones.
        for (int i = sortedObjects.size() - 1; i >= 0; i--) {
          MapObject object = (MapObject) sortedObjects.get(i);
          if (object != null) {
            // Visibility is tested on the anchor tile only.
            if (object.tileX >= start.x && object.tileX <= end.x && object.tileY >= start.y
                && object.tileY <= end.y) {
              // A dragged object is drawn only as pickedObject below, not from the list.
              if (!object.dragging && MapManager.isAt(object, object.tileX, object.tileY)) {
                object.draw(canvas, originX, originY);
              }
            }
          }
        }
      }

      // Drawn last so the selection stays on top of every other object.
      if (pickedObject != null) {
        pickedObject.draw(canvas, originX, originY);
      }
    }
  }

  public static void drawAll(Canvas canvas, float originX, float originY) {
    synchronized (lock) {
      // Runs to gridSize inclusive; isInBounds drops the extra row and column.
      for (int y = 0; y <= gridSize; y++) {
        for (int x = 0; x <= gridSize; x++) {
          if (MapManager.isInBounds(x, y)) {
            tiles[x][y].draw(canvas, originX, originY);
          }
        }
      }

      if (sortedObjects != null) {
        for (int i = sortedObjects.size() - 1; i >= 0; i--) {
          MapObject object = (MapObject) sortedObjects.get(i);
          if (object != null) {
            if (!object.dragging && MapManager.isAt(object, object.tileX, object.tileY)) {
              object.draw(canvas, originX, originY);
            }
          }
        }
      }

      if (pickedObject != null) {
        pickedObject.draw(canvas, originX, originY);
      }
    }
  }

  // Walks the grid diagonal by diagonal and keeps the objects ordered by depth.
  public static void sortObjects() {
    synchronized (lock) {
      if (sortedObjects == null) {
        sortedObjects = new ArrayList();
      }
      sortedObjects.clear();
      int i, j;
      // Diagonal k holds the cells with x + y = k - 1, walked from the far corner (k = 2 *
      // gridSize - 1) to the origin; with gridSize 3, k = 4 visits (1,2) then (2,1). The upper
      // half (k >= gridSize) starts at the bottom row, the lower half at row k - 1.
      for (int k = gridSize * 2 - 1; k > 0; k--) {
        if (k >= gridSize) {
          j = gridSize * 2 - k;
          for (i = 1; i <= j; i++) {
            int y = gridSize - i;
            int x = k - 1 - y;
            MapObject mapObject = objects[x][y];
            // contains stops a multi-tile object, reached from several cells, from being added
            // more than once; depth is anchor x + y + size, so a size-2 object at (3,4) gets 9.
            if (mapObject != null && !sortedObjects.contains(mapObject)) {
              mapObject.depth = mapObject.tileX + mapObject.tileY + mapObject.size;
              if (sortedObjects.isEmpty()) {
                sortedObjects.add(mapObject);
              } else {
                insertSorted(mapObject);
              }
            }
          }
        } else {
          for (i = 1; i <= k; i++) {
            int y = k - i;
            int x = k - 1 - y;
            MapObject mapObject = objects[x][y];
            if (mapObject != null && !sortedObjects.contains(mapObject)) {
              mapObject.depth = mapObject.tileX + mapObject.tileY + mapObject.size;
              if (sortedObjects.isEmpty()) {
                sortedObjects.add(mapObject);
              } else {
                insertSorted(mapObject);
              }
            }
          }
        }
      }
    }
  }

  /**
   * Inserts before the first entry with a smaller depth, which keeps the list descending and
   * places an equal-depth object after those already there, so the diagonal walk only decides
   * ties. Example: depths [9, 7, 5] and a new 7 give [9, 7, 7, 5].
   */
  private static void insertSorted(MapObject mapObject) {
    for (int y = 0; y < sortedObjects.size(); y++) {
      MapObject o = (MapObject) sortedObjects.get(y);
      if (o.depth < mapObject.depth) {
        sortedObjects.add(y, mapObject);
        break;
      }
    }
    // Covers the case where no entry had a smaller depth, including an empty list.
    if (!sortedObjects.contains(mapObject)) {
      sortedObjects.add(mapObject);
    }
  }

  private static boolean isAt(MapObject object, int x, int y) {
    return x == object.tileX && y == object.tileY;
  }

  public static MapObject getObject(int tileX, int tileY) {
    return objects[tileX][tileY];
  }

  public static MapObject findObject(float x, float y, int tileX, int tileY) {
    // A tile holding an object wins outright; the pixel test below runs only for empty tiles, so
    // an image drawn over an empty tile can still be picked.
    MapObject object = objects[tileX][tileY];
    if (object == null) {
      // The list runs from highest depth down, so the first hit is the object painted on top.
      // Requires sortObjects to have run, since the list is null before.
      Iterator iter = sortedObjects.iterator();
      while (iter.hasNext()) {
        MapObject obj = (MapObject) iter.next();
        if (obj.bounds.contains(x, y)) {
          Bitmap bitmap = (obj.image == null) ? obj.animator.getFirstBitmap() : obj.image;
          // Only opaque pixels count: a tap at (150, 80) on an object at posX 120, posY 60 reads
          // pixel (30, 20); a fully transparent pixel lets the search continue.
          if (Color.alpha(bitmap.getPixel((int) (x - obj.posX), (int) (y - obj.posY))) != 0) {
            object = obj;
            break;
          }
        }
      }
    }

    return object;
  }

  public static void placeObject(MapObject object) {
    // Does no bounds or occupancy check and leaves sortedObjects alone; addObject and dropObject
    // re-sort afterwards.
    for (int y = object.tileY; y < object.tileY + object.size; y++) {
      for (int x = object.tileX; x < object.tileX + object.size; x++) {
        objects[x][y] = object;
      }
    }
  }

  public static void addObject(MapObject object) {
    placeObject(object);
    sortObjects();
  }

  public static boolean canPlace(int x, int y, int size) {
    // The whole size-by-size square must fit: with gridSize 10, x 8 and size 3 give 11 > 10, so
    // the answer is false.
    if (!isInBounds(x, y) || x + size > gridSize || y + size > gridSize) {
      return false;
    }
    return isAreaFree(x, y, size);
  }

  public static boolean isAreaFree(int x, int y, int size) {
    for (int y1 = y; y1 < y + size; y1++) {
      for (int x1 = x; x1 < x + size; x1++) {
        if (objects[x1][y1] != null) {
          return false;
        }
      }
    }

    return true;
  }

  public static void moveDragged(int tileX, int tileY) {
    MapObject object = pickedObject;
    // Requires a picked object. The first move of a drag records the start and takes the object
    // out of the grid, so canPlace does not see the object's own cells as occupied.
    if (!object.dragging) {
      object.dragging = true;
      dragStartX = object.tileX;
      dragStartY = object.tileY;
      removeObject(object);
    }
    object.placeable = MapManager.canPlace(tileX, tileY, object.size);

    // The position changes even when the spot is blocked; placeable decides at drop time whether
    // it stays.
    object.setTilePosition(tileX, tileY);
  }

  public static void removeObject(MapObject object) {
    synchronized (lock) {
      // Clears the square at the object's current anchor, so this must run before its position
      // changes, as moveDragged does.
      for (int y = object.tileY; y < object.tileY + object.size; y++) {
        for (int x = object.tileX; x < object.tileX + object.size; x++) {
          objects[x][y] = null;
        }
      }

      if (sortedObjects != null) {
        sortedObjects.remove(object);
      }
    }
  }

  public static void pickObject(float x, float y, int tileX, int tileY) {
    // Null when neither the tile nor any opaque pixel holds an object.
    pickedObject = findObject(x, y, tileX, tileY);
  }

  public static MapObject getPickedObject() {
    return pickedObject;
  }

  public static void dropObject() {
    MapObject object = pickedObject;
    object.dragging = false;
    // not placeable here: put it back where the drag started
    if (!object.placeable) {
      object.setTilePosition(dragStartX, dragStartY);
    } else {
      // Task progress is notified only for a move that lands on a placeable spot.
      TaskRunner.onBuildingMoved();
      TaskRunner.checkTask();
    }

    // Either way the object goes back into the grid and into the edit cache, even when it returned
    // to its start tile.
    placeObject(object);
    addToEditCache(object);

    pickedObject = null;
    sortObjects();
  }

  public static void cancelPick() {
    // Clears the pick. An object being dragged goes back where the drag started.
    if (pickedObject.dragging) {
      pickedObject.setTilePosition(dragStartX, dragStartY);
      addObject(pickedObject);
    }
    pickedObject.dragging = false;
    pickedObject = null;
  }

  public static void clearCaches() {
    editCache.clear();
    deleteCache.clear();
  }

  public static ArrayList getEditObjects() {
    ArrayList result = new ArrayList();
    // Values come out in HashMap iteration order, not in the order the objects were edited.
    Set set = editCache.keySet();
    Iterator iter = set.iterator();
    while (iter.hasNext()) {
      result.add(editCache.get(iter.next()));
    }
    return result;
  }

  public static ArrayList getDeleteUuids() {
    // Each value is the uuid itself, so each deleted uuid is listed once.
    ArrayList result = new ArrayList();
    Set set = deleteCache.keySet();
    Iterator iter = set.iterator();
    while (iter.hasNext()) {
      result.add(deleteCache.get(iter.next()));
    }
    return result;
  }

  public static HashMap getEditCache() {
    // Returns the live map, so changes made through it change what getEditObjects returns.
    return editCache;
  }

  public static void addToEditCache(MapObject object) {
    Log.e("-------------------------", "addToEditCache uuid:" + object.uuid);
    // Keyed by uuid, so a later drop of the same object replaces its entry instead of adding one.
    editCache.put(object.uuid, object);
  }

  public static void addToDeleteCache(String uuid) {
    Log.e("-------------------------", "addToDeleteCache uuid:" + uuid);
    deleteCache.put(uuid, uuid);
  }

  public static boolean isInBounds(int tileX, int tileY) {
    return tileX >= 0 && tileY >= 0 && tileX < gridSize && tileY < gridSize;
  }

  public static void visitAll(MapVisitor visitor) {
    for (int y = 0; y < gridSize; y++) {
      for (int x = 0; x < gridSize; x++) {
        // Every object in the grid must be a MapBuilding or this cast throws; the isAt check
        // visits each multi-tile object once, from its anchor cell.
        MapBuilding object = (MapBuilding) objects[x][y];
        if (object != null) {
          if (MapManager.isAt(object, x, y)) {
            visitor.visit(object);
          }
        }
      }
    }
  }

  public static void loadGrid(MapObject[][] newObjects) {
    synchronized (lock) {
      // The size comes from the outer array length, so newObjects must be square; the array itself
      // becomes the live grid, and the edit and delete caches are emptied.
      setGridSize(newObjects.length);
      MapSize.setSizeForGrid(newObjects.length);
      createTiles();
      objects = newObjects;
      clearCaches();
      sortObjects();
    }
  }

  public static ArrayList getSortedObjects() {
    // Live list, null until the first sort.
    return sortedObjects;
  }
}
