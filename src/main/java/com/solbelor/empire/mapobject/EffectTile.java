/*
 * Draws a ground tile that takes its look from neighbouring tiles of the same typeIndex. For type
 * 0 it also moves and draws the wanderers attached to it. refreshNeighbors builds a bit mask from
 * matching neighbours and picks the bitmap for that mask; when called as the source, it also asks
 * each matching neighbour to recompute its own mask. Wanderers enter effects through addEffect and
 * move one 40 ms step per draw. addEffect, clearEffects and the update loop all lock effects on
 * itself, and wanderers flagged turned are dropped after each loop.
 */
package com.solbelor.empire.mapobject;

import android.graphics.Canvas;

import com.solbelor.empire.building.catalog.TerrainBitmaps;
import com.solbelor.empire.speech.Wanderer;
import com.solbelor.empire.state.GameState;
import com.solbelor.engine.map.MapManager;
import com.solbelor.engine.map.tile.TilePlotter;

import java.util.ArrayList;

public final class EffectTile extends BaseMapObject {

    /**
     * Holds Wanderer objects; every access in this class synchronizes on the list itself.
     */
    public ArrayList effects = new ArrayList();
    int flags = 0;
    /**
     * Scratch list of effects indices to drop, filled and emptied within a single draw.
     */
    private ArrayList removedIndices = new ArrayList();

    public final void refreshNeighbors(boolean isSource) {
        // Cleared first so the mask reflects only the neighbours found now, not an earlier layout.
        flags = 0;

        // each neighbouring tile of the same type sets one bit; the mask picks the bitmap
        if (tileY - 1 > 0)
            linkNeighbor((BaseBuilding) MapManager.getObject(tileX, tileY - 1), 4096,
                    isSource);
        // Neighbours are probed at offsets -1 and +2 on each axis, and only when the probed index
        // lies between 1 and gridSize - 2.
        if (tileX + 2 < MapManager.gridSize - 1)
            linkNeighbor((BaseBuilding) MapManager.getObject(tileX + 2, tileY), 256,
                    isSource);
        if (tileY + 2 < MapManager.gridSize - 1)
            linkNeighbor((BaseBuilding) MapManager.getObject(tileX, tileY + 2), 16,
                    isSource);
        if (tileX - 1 > 0)
            linkNeighbor((BaseBuilding) MapManager.getObject(tileX - 1, tileY), 1,
                    isSource);

        // Example: matching neighbours at tileY - 1 and tileX - 1 give 4096 | 1 = 4097, and that
        // mask selects the bitmap for this typeIndex.
        image = TerrainBitmaps.getBitmap(typeIndex, flags);
        setPosition(TilePlotter.tileToScreenX(tileX, tileY), TilePlotter.tileToScreenY(tileX, tileY));
    }

    private void linkNeighbor(BaseBuilding target, int bitFlag, boolean isSource) {
        if (target == null)
            return;
        if (!(target instanceof EffectTile))
            return;
        EffectTile tile = (EffectTile) target;
        if (tile.typeIndex == typeIndex) {
            flags = (flags | bitFlag);
            // Only the source call propagates: the neighbour refreshes with isSource false, so it
            // recomputes its own mask without probing further and the recursion stops after one
            // step.
            if (isSource) {
                tile.refreshNeighbors(false);
            }
        }
    }

    public final void addEffect(Wanderer wanderer) {
        synchronized (effects) {
            effects.add(wanderer);
        }
    }

    public final void clearEffects() {
        synchronized (effects) {
            effects.clear();
        }
    }

    /**
     * Moves wanderers only outside phase 2, for type 0, outside low-memory mode and in mode 1 or 4. Each
     * draw counts as 40 ms, so a finished wanderer restarts after 75 frames (3000 ms). An idle one
     * searches again after 200 frames (8000 ms).
     */
    @Override
    public final void draw(Canvas canvas, float x, float y) {
        super.draw(canvas, x, y);
        if (GameState.phase == 2)
            return;
        if (typeIndex != 0)
            return;
        if (GameState.lowMemory)
            return;
        if ((mode != 1) && (mode != 4))
            return;
        // Returns before taking the lock when there is nothing to update.
        if (effects.isEmpty())
            return;
        synchronized (effects) {
            // Size is read once under the lock; removals wait until after the loop so these
            // indices stay valid while iterating.
            int size = effects.size();
            for (int idx = 0; idx < size; idx++) {
                Wanderer wanderer = (Wanderer) effects.get(idx);
                if (wanderer.finished) {
                    wanderer.elapsed += 40L;
                    if (wanderer.elapsed >= 3000L) {
                        wanderer.finished = false;
                        wanderer.playAnimation();
                    }
                } else if (!wanderer.stopped) {
                    // Directions 0 and 3 move smoothX down by 0.433 per frame, 1 and 2 move it up;
                    // -1 means idle and only adds to idleTime.
                    switch (wanderer.direction) {
                        case 0:
                            wanderer.smoothX -= 0.433D;
                            break;

                        case 1:
                            wanderer.smoothX += 0.433D;
                            break;

                        case 2:
                            wanderer.smoothX += 0.433D;
                            break;

                        case 3:
                            wanderer.smoothX -= 0.433D;
                            break;

                        case -1:
                            wanderer.idleTime += 40L;
                            break;
                    }
                    if (wanderer.direction != -1) {
                        wanderer.posX = (int) wanderer.smoothX;
                        int curX = wanderer.posX;
                        // posY follows the straight line from start to target: with start (0,0)
                        // and target (10,5) the slope is 0.5, so curX 4 gives posY 2.
                        float slope = ((float) (wanderer.targetY - wanderer.startY) * 1.0F)
                                / ((float) (wanderer.targetX - wanderer.startX));
                        wanderer.posY = (int) ((slope * (float) (curX - wanderer.startX)) + wanderer.startY);
                        // checkArrival runs before onReachTarget on each step, so the second sees
                        // whatever the first leaves.
                        wanderer.checkArrival();
                        wanderer.onReachTarget();
                    } else if (wanderer.idleTime >= 8000L) {
                        wanderer.idleTime = 0L;
                        wanderer.findNeighbors();
                    }
                }
                // Drawn on every pass, whether finished, stopped, idle or moving.
                wanderer.drawPawn(canvas, x, y);
                if (wanderer.turned) {
                    wanderer.turned = false;
                    removedIndices.add(idx);
                }
            }

            // Removes from the highest collected index down, so no removal shifts an index still
            // waiting; collected [1, 3] removes 3 first, then 1.
            for (int idx = removedIndices.size() - 1; idx >= 0; idx--) {
                // intValue makes remove take the index overload rather than the Object overload.
                int removeIndex = ((Integer) removedIndices.get(idx))
                        .intValue();
                effects.remove(removeIndex);
            }
            removedIndices.clear();
        }
    }
}
