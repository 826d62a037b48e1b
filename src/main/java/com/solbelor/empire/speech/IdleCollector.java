/*
 * Map visitor that, for each EffectTile whose state is 0, calls clearEffects and appends it to
 * Spawner.idlePawns, the pool refreshIdleSlots rebuilds before phase 1 speakers spawn.
 */
package com.solbelor.empire.speech;

import com.solbelor.empire.mapobject.EffectTile;
import com.solbelor.engine.map.MapVisitor;
import com.solbelor.engine.map.objects.buildings.MapBuilding;

final class IdleCollector implements MapVisitor {
  @Override
  public final void visit(final MapBuilding tile) {
    if (tile != null && tile instanceof EffectTile) {

      final EffectTile effectTile = (EffectTile) tile;

      if (effectTile.state == 0) {
        // Clear all effects on this tile
        effectTile.clearEffects();

        Spawner.idlePawns.add(effectTile);
      }
    }
  }
}
