/*
 * Map visitor for GameHelper.clearSelection: each visited EffectTile gets refreshNeighbors(false),
 * and null or other objects are skipped.
 */
package com.solbelor.empire.helper;

import com.solbelor.empire.mapobject.EffectTile;
import com.solbelor.engine.map.MapVisitor;
import com.solbelor.engine.map.objects.buildings.MapBuilding;

final class SelectionResetListener implements MapVisitor
{
	@Override
	public final void visit(MapBuilding object)
	{
		if ((object != null) && ((object instanceof EffectTile)))
		{
			((EffectTile) object).refreshNeighbors(false);
		}
	}
}
