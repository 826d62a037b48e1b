/*
 * Callback interface whose only method receives each MapBuilding in turn.
 */
package com.solbelor.engine.map;

import com.solbelor.engine.map.objects.buildings.MapBuilding;

/**
 * Called by MapManager.visitAll once for each object on the map.
 */
public interface MapVisitor {
  void visit(MapBuilding building);
}
