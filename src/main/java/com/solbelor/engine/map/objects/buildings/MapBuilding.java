package com.solbelor.engine.map.objects.buildings;

import com.solbelor.engine.map.objects.base.MapObject;

/**
 * A map object that is a building; every object on the map is one.
 */
public abstract class MapBuilding extends MapObject {
}
