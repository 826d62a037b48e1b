/*
 * Places a road at (6, 6) and, for each of the 16 masks, adds roads at the chosen neighbour spots,
 * refreshes the centre, compares its image with the expected asset's bitmap and removes the
 * neighbours again, all while holding MapManager.lock.
 */
package com.solbelor.empire.mapobject;

import com.solbelor.empire.GameActivity;
import com.solbelor.empire.GameRun;
import com.solbelor.imageConvert.ImageUtil;
import com.solbelor.engine.map.MapManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertTrue;

/** A road tile shows the image of the archive named after the roads it joins (north, east, south, west). */
@RunWith(RobolectricTestRunner.class)
public class EffectTileTest {
	@Test
	public void eachNeighbourMaskPicksItsNamedRoadTile() throws Exception {
		ActivityController<GameActivity> game = GameRun.toMapAs("h3-roads", true);
		int c = 6;
		// Roads are 2 x 2: the neighbours north, east, south and west of the one at (c, c).
		int[][] at = { { c, c - 2 }, { c + 2, c }, { c, c + 2 }, { c - 2, c } };
		String[] letters = { "n", "e", "s", "w" };
		synchronized (MapManager.lock) {
			EffectTile centre = (EffectTile) MapObjectFactory.createObject(5, 0, c, c, false, null);
			MapManager.addObject(centre);
			for (int mask = 0; mask < 16; mask++) {
				EffectTile[] placed = new EffectTile[4];
				String joined = "";
				for (int i = 0; i < 4; i++) {
					// Bit i picks neighbour i in n, e, s, w order; e.g. mask 5 (0101) places north
					// and south, so joined is "ns".
					if ((mask >> i & 1) != 0) {
						placed[i] = (EffectTile) MapObjectFactory.createObject(5, 0, at[i][0], at[i][1], false, null);
						MapManager.addObject(placed[i]);
						joined += letters[i];
					}
				}
				centre.refreshNeighbors(true);
				int n = joined.length();
				// The count, then the letters, which are left off for 0 or 4: e.g.
				// stone_road_2_ns, stone_road_4.
				String asset = "stone_road_" + n + (n == 0 || n == 4 ? "" : "_" + joined);
				// sameAs compares pixels, so an equal image loaded separately still passes.
				assertTrue(asset, centre.getImage().sameAs(ImageUtil.getBitmap(asset)));
				for (EffectTile t : placed) {
					if (t != null) {
						MapManager.removeObject(t);
					}
				}
			}
		}
		GameRun.leave(game);
	}
}
