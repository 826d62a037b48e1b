/*
 * Buys the first house from the shop and follows it through placement, payment, the level-up
 * notice, construction and the server, then signs in again to find it at the same tile.
 * pickFirstHouse opens the shop by tapping its button, checks that reused grid rows show the right
 * card, picks card 0, and returns that card's BuildingData. A second test gives the player too few
 * coins and checks that the shop refuses the purchase, no placement starts, and taps build
 * nothing. centreTileX and centreTileY give the tile under one fixed view point, so both the
 * placement taps and the later lookups hit the same tile.
 */
package com.solbelor.empire.ui.dialog;

import android.app.Dialog;
import android.widget.GridView;
import android.widget.TextView;

import com.solbelor.empire.GameActivity;
import com.solbelor.empire.GameRun;
import com.solbelor.empire.buildings.ImageCache;
import com.solbelor.empire.halloween.R;
import com.solbelor.empire.mapobject.BaseBuilding;
import com.solbelor.empire.state.PlayerData;
import com.solbelor.empire.ui.hint.Tooltip;
import com.solbelor.empire.ui.store.BuildingData;
import com.solbelor.engine.map.MapManager;
import com.solbelor.engine.map.MapViewport;
import com.solbelor.engine.map.tile.TilePlotter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Build from the shop (BuildingDialog, ShopItemClickListener, MapObjectFactory, TimedProgressBar). */
@RunWith(RobolectricTestRunner.class)
public class BuildJobTest {
	/** Taps the shop button (bottom left) and picks the first card of the houses. */
	static BuildingData pickFirstHouse(ActivityController<GameActivity> game) throws Exception {
		// Taps the shop button's centre, found from the button bitmap's top-left at 10,395 plus
		// half its width and height.
		GameRun.tap(game, 10 + ImageCache.selectBuilding.getWidth() / 2, 395 + ImageCache.selectBuilding.getHeight() / 2);
		GameRun.idle(1);
		BuildingDialog shop = (BuildingDialog) ShadowDialog.getLatestDialog();
		assertTrue(shop.isShowing());
		GridView cards = shop.findViewById(R.id.cards);
		// a row the grid hands back for reuse shows the card of its new position
		String[] card = GameRun.rowText(cards, 1, R.id.name);
		assertEquals(card[0], card[1]);
		// Clicks position 0, and the item at index 0 of shop.items is the data returned for that
		// card.
		cards.performItemClick(cards.getAdapter().getView(0, null, cards), 0, 0);
		GameRun.idle(1);
		// Picking a card closes the shop before placement starts.
		assertFalse(shop.isShowing());
		return (BuildingData) shop.items.get(0);
	}

	static int centreTileX() {
		// Adds the viewport offset to the view point 400,240 so TilePlotter converts map
		// coordinates. Both methods use the same point, so together they name a single tile.
		return TilePlotter.screenToTileX(MapViewport.viewX + 400, MapViewport.viewY + 240);
	}

	static int centreTileY() {
		return TilePlotter.screenToTileY(MapViewport.viewX + 400, MapViewport.viewY + 240);
	}

	@Test
	public void aHouseBoughtInTheShopIsBuiltPaidAndInTheNextSignIn() throws Exception {
		ActivityController<GameActivity> game = GameRun.toMapAs("h3-build", true);
		int x = centreTileX(), y = centreTileY();
		int coins = PlayerData.coins, population = PlayerData.population;
		// Level 0 with 7 exp is set so that the house's xpReward lifts the player to level 1 and
		// the level-up notice shows.
		PlayerData.level = 0;
		PlayerData.exp = 7;
		BuildingData card = pickFirstHouse(game);
		// The first tap shows where it goes, a tap on that place builds it.
		GameRun.tapTile(game, x, y);
		GameRun.tapTile(game, x, y);
		// The object at the tapped tile must be the new house, with the type and index of the card
		// picked.
		BaseBuilding house = (BaseBuilding) MapManager.getObject(x, y);
		assertEquals(card.type, house.type);
		assertEquals(card.id, house.typeIndex);
		// Every change is measured from the values read before the purchase, using the house's own
		// goldPrice, population and xpReward.
		assertEquals(coins - house.goldPrice, PlayerData.coins);
		assertEquals(population + house.population, PlayerData.population);
		assertEquals(7 + house.xpReward, PlayerData.exp);
		// The exp reached the threshold of level 1: the level-up notice shows.
		assertEquals(1, PlayerData.level);
		GameRun.idle(1);
		Dialog notice = ShadowDialog.getLatestDialog();
		assertTrue(notice.isShowing());
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.title_level_up),
				((TextView) notice.findViewById(R.id.title)).getText().toString());
		// Under construction (mode 0) until its progress bar is full.
		assertEquals(0, house.mode);
		// Mode 0 means under construction and 1 means finished. Both this wait and the server
		// check below stop after a limit of 5.
		assertTrue(GameRun.until(() -> house.mode == 1, 5));
		assertTrue(GameRun.until(() -> GameRun.serverBuilding(PlayerData.userId, house.uuid) != null, 5));
		GameRun.leave(game);

		game = GameRun.toMapAs("h3-build", true);
		// After signing in again the same uuid sits at the same tile, so the server copy was
		// loaded back.
		assertEquals(house.uuid, ((BaseBuilding) MapManager.getObject(x, y)).uuid);
		GameRun.leave(game);
	}

	@Test
	public void theShopRefusesAHouseThePlayerCannotPay() throws Exception {
		ActivityController<GameActivity> game = GameRun.toMapAs("h3-poor", true);
		// Fifty coins is below the price of the first house, so the pick is refused.
		PlayerData.coins = 50;
		pickFirstHouse(game);
		Dialog notice = ShadowDialog.getLatestDialog();
		assertTrue(notice.isShowing());
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.mess_notEnoughCoins),
				((TextView) notice.findViewById(R.id.message)).getText().toString());
		// No tooltip target means placement mode never started.
		assertFalse(Tooltip.hasTarget());
		assertEquals(50, PlayerData.coins);
		GameRun.tapTile(game, centreTileX(), centreTileY());
		GameRun.tapTile(game, centreTileX(), centreTileY());
		// Two taps on the centre tile, which would build in placement mode, leave it empty.
		assertNull(MapManager.getObject(centreTileX(), centreTileY()));
		GameRun.leave(game);
	}
}
