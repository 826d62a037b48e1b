/*
 * Map visitor that copies the uuid and object of each unselected BaseBuilding into
 * MapObjectFactory's two cache lists, keeping them in step.
 */
package com.solbelor.empire.mapobject;

import com.solbelor.engine.map.MapVisitor;
import com.solbelor.engine.map.objects.buildings.MapBuilding;

final class MapObjectCollector implements MapVisitor {

    @Override
    public final void visit(MapBuilding building) {
        if ((building == null) || (!(building instanceof BaseBuilding)))
            return;
        BaseBuilding casted = (BaseBuilding) building;
        if (!casted.selected) {
            MapObjectFactory.cacheKeys.add(casted.uuid);
            MapObjectFactory.cachedObjects.add(building);
        }
    }
}
