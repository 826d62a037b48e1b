/*
 * Places markets straight through MapObjectFactory, waits for them to finish building, and starts
 * bread from each one's product dialog. The bread is then followed through the server, a gem
 * speed-up and the sale. The second test signs in again and checks that a product keeps its
 * startTime. It advances TaskManager by hand to finish the bread, and checks that a product the
 * server holds in state 2 shows as expired and that a tap clears it locally and on the server.
 * Every tap on a market lands one tile right and one tile down from the tile it was placed at.
 */
package com.solbelor.empire.ui.dialog;

import android.widget.GridView;

import com.solbelor.empire.GameActivity;
import com.solbelor.empire.GameRun;
import com.solbelor.empire.halloween.R;
import com.solbelor.empire.helper.GameHelper;
import com.solbelor.empire.mapobject.MapObjectFactory;
import com.solbelor.empire.mapobject.RequestBubble;
import com.solbelor.empire.model.PlacedBuilding;
import com.solbelor.empire.model.ProductInfo;
import com.solbelor.empire.network.NetworkCenter;
import com.solbelor.empire.state.PlayerData;
import com.solbelor.empire.store.Product;
import com.solbelor.empire.store.StoreItemFactory;
import com.solbelor.empire.task.TaskManager;
import com.solbelor.engine.map.MapManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Market production (ActionPopup, ProductDialog, RequestBubble, TaskManager, MarketDialog). */
@RunWith(RobolectricTestRunner.class)
public class MarketJobTest {
	/** A market placed at the tile as a confirmed shop placement places it, once built. */
	static RequestBubble market(int x, int y) throws Exception {
		// Places type 2 as a confirmed placement and waits up to 5 for mode 1, the finished
		// building.
		assertTrue(MapObjectFactory.placeObject(2, 0, x, y));
		RequestBubble market = (RequestBubble) MapManager.getObject(x, y);
		assertTrue(GameRun.until(() -> market.mode == 1, 5));
		return market;
	}

	static PlacedBuilding onServer(RequestBubble market) {
		// The server's copy of this market, or null until it has been stored.
		return GameRun.serverBuilding(PlayerData.userId, market.uuid);
	}

	/** Taps the market and picks the first product (bread: 6 coins, 120 s, pays 22 coins and 4 exp). */
	static Product pickBread(ActivityController<GameActivity> game, int x, int y) throws Exception {
		// Taps one tile right and down from the placement tile, the offset used for every market
		// tap here.
		GameRun.tapTile(game, x + 1, y + 1);
		GameRun.idle(1);
		ProductDialog products = (ProductDialog) ShadowDialog.getLatestDialog();
		assertTrue(products.isShowing());
		GridView cards = products.findViewById(R.id.cards);
		// A row the grid hands back for reuse shows the product of its new position.
		String[] card = GameRun.rowText(cards, 1, R.id.name);
		assertEquals(card[0], card[1]);
		cards.performItemClick(cards.getAdapter().getView(0, null, cards), 0, 0);
		assertFalse(products.isShowing());
		// The product just started is read back from the market at the placement tile.
		return ((RequestBubble) MapManager.getObject(x, y)).getRequest();
	}

	@Test
	public void breadIsMadeSpedUpWithGemsAndSold() throws Exception {
		ActivityController<GameActivity> game = GameRun.toMapAs("h3-market", true);
		// One tile up-left of the centre tile, so that the tap at +1,+1 lands on the centre tile.
		int x = BuildJobTest.centreTileX() - 1, y = BuildJobTest.centreTileY() - 1;
		PlayerData.coins = 1000;
		PlayerData.gems = 5;
		RequestBubble market = market(x, y);
		Product bread = pickBread(game, x, y);
		// 1000 coins minus 500 for the market and 6 for the bread.
		assertEquals(1000 - 500 - 6, PlayerData.coins);
		// state2 reads 91 while producing, and 90 after the sale.
		assertEquals(91, market.state2);
		assertTrue(GameRun.until(() -> onServer(market) != null && onServer(market).product != null, 5));
		// The server links the bread's id to this market's product.
		assertEquals(bread.id, onServer(market).product.productUid);

		// Not ready yet: the tap shows its progress; "sell it now" finishes it for 3 gems.
		GameRun.tapTile(game, x + 1, y + 1);
		GameRun.idle(1);
		MarketDialog progress = (MarketDialog) ShadowDialog.getLatestDialog();
		assertTrue(progress.isShowing());
		progress.findViewById(R.id.sell_it_button).performClick();
		// Five gems minus the 3 for selling now leaves 2.
		assertEquals(2, PlayerData.gems);
		assertTrue(GameRun.until(() -> bread.status == 1, 5));
		assertTrue(GameRun.until(() -> !progress.isShowing(), 5));

		int coins = PlayerData.coins, exp = PlayerData.exp;
		GameRun.tapTile(game, x + 1, y + 1);
		// The sale pays the bread's 22 coins and 4 exp, measured from the values read just before.
		assertEquals(coins + 22, PlayerData.coins);
		assertEquals(exp + 4, PlayerData.exp);
		assertEquals(90, market.state2);
		assertTrue(GameRun.until(() -> onServer(market).product == null, 5));
		GameRun.leave(game);
	}

	@Test
	public void aProductKeepsItsTimeAcrossSignInsAndAnExpiredOneIsCleared() throws Exception {
		ActivityController<GameActivity> game = GameRun.toMapAs("h3-market2", true);
		// The second market goes five tiles to the right of this one.
		int x = BuildJobTest.centreTileX() - 4, y = BuildJobTest.centreTileY() - 1;
		PlayerData.coins = 2000;
		RequestBubble market = market(x, y);
		long start = pickBread(game, x, y).startTime;
		// A second market whose product the server holds as expired (state 2).
		RequestBubble other = market(x + 5, y);
		// The product is created directly through NetworkCenter with productState 2, so the server
		// holds it as expired for the second market.
		Product old = StoreItemFactory.createItem(0, 0, other.uuid, null, 0);
		ProductInfo expiredInfo = GameHelper.toProductInfo(old);
		expiredInfo.productState = 2;
		NetworkCenter.getInstance().createProduct(expiredInfo);
		assertTrue(GameRun.until(() -> onServer(other) != null && onServer(other).product != null, 5));
		Thread.sleep(1100);
		GameRun.leave(game);

		game = GameRun.toMapAs("h3-market2", true);
		RequestBubble restored = (RequestBubble) MapManager.getObject(x, y);
		// After signing in again the bread keeps its original start time and is not restarted.
		assertEquals(start, restored.getRequest().startTime);
		// Two minutes after its start (the game's loop stopped meanwhile) the bread is done, and a
		// tap sells it.
		game.pause();
		TaskManager.update(start + 120000);
		game.resume();
		assertEquals(1, restored.getRequest().status);
		int coins = PlayerData.coins;
		GameRun.tapTile(game, x + 1, y + 1);
		assertEquals(coins + 22, PlayerData.coins);
		// The expired one shows as such (92); a tap clears it, here and on the server.
		RequestBubble expired = (RequestBubble) MapManager.getObject(x + 5, y);
		assertEquals(92, expired.state2);
		// The second market's tap tile: its placement at x+5 plus the usual +1,+1 offset.
		GameRun.tapTile(game, x + 6, y + 1);
		assertEquals(90, expired.state2);
		assertNull(expired.getRequest());
		// Clearing the product locally also removes it from the server copy.
		assertTrue(GameRun.until(() -> onServer(expired).product == null, 5));
		GameRun.leave(game);
	}
}
