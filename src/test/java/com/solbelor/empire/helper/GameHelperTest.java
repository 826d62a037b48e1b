/*
 * Tests GameHelper's arithmetic against known table rows: what placing and selling a building
 * costs and gives, how experience becomes levels, what a market product costs and pays, and
 * rounding where the decimal point is a comma. The tests set the static PlayerData fields through
 * player() and read them back after each call; the first also installs a main-looper Handler in
 * GameState to see the level-up message.
 */
package com.solbelor.empire.helper;

import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;

import com.solbelor.empire.mapobject.BaseBuilding;
import com.solbelor.empire.model.CityInfo;
import com.solbelor.empire.state.GameState;
import com.solbelor.empire.state.PlayerData;
import com.solbelor.empire.store.Product;
import com.solbelor.empire.store.StoreItemFactory;
import com.solbelor.empire.store.items.StoreItemData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.DecimalFormatSymbols;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The rules of issue 4: what building, selling and a market product cost and pay, and the level. */
@RunWith(RobolectricTestRunner.class)
public class GameHelperTest {
	/**
	 * Resets every PlayerData field the tests read, so no earlier sum leaks in.
	 */
	private static void player(int level, int exp, int coins, int gems) {
		PlayerData.level = level;
		PlayerData.exp = exp;
		PlayerData.coins = coins;
		PlayerData.gems = gems;
		PlayerData.population = 0;
		PlayerData.happiness = 0;
	}

	private static BaseBuilding building(int category, int index) {
		// Anonymous subclass whose drawLabel does nothing; only type and typeIndex are set.
		BaseBuilding b = new BaseBuilding() {
			@Override
			protected void drawLabel(Canvas canvas, float x, float y) {
			}
		};
		b.type = category;
		b.typeIndex = index;
		return b;
	}

	@Test
	public void buildingPaysItsPriceGainsItsTableValuesAndLevelsUpAtTheThreshold() {
		Handler handler = new Handler(Looper.getMainLooper());
		// Under Robolectric's paused looper a posted message stays queued until the looper runs,
		// so hasMessages(6) can see it.
		GameState.handler = handler;
		// House row 0: 100 coins, 3 exp, population 50. Exp 6 + 3 stays below the threshold 10.
		player(0, 6, 1000, 5);
		GameHelper.applyBuildingEffects(building(1, 0));
		assertEquals(900, PlayerData.coins);
		assertEquals(9, PlayerData.exp);
		assertEquals(50, PlayerData.population);
		assertEquals(0, PlayerData.level);
		assertFalse(handler.hasMessages(6));
		// 9 + 3 reaches 10: level 1, and the game screen is told (code 6, the level-up notice).
		GameHelper.applyBuildingEffects(building(1, 0));
		assertEquals(1, PlayerData.level);
		assertEquals(12, PlayerData.exp);
		assertTrue(handler.hasMessages(6));
		// River row 1 is priced in gems (3) and gives 25 exp and happiness 300.
		GameHelper.applyBuildingEffects(building(5, 1));
		assertEquals(2, PlayerData.gems);
		assertEquals(800, PlayerData.coins);
		assertEquals(300, PlayerData.happiness);
		assertEquals(37, PlayerData.exp);
		assertEquals(2, PlayerData.level);
		// Selling takes back the population and happiness the building gave.
		GameHelper.applyBuildingUpgrade(building(5, 1));
		assertEquals(0, PlayerData.happiness);
		// Past the last threshold the level settles on the last one.
		player(97, 600000, 0, 0);
		CityInfo task = new CityInfo();
		task.xpReward = 50000;
		task.coinReward = 10;
		GameHelper.applyRecord(task);
		assertEquals(99, PlayerData.level);
		assertEquals(10, PlayerData.coins);
		GameState.handler = null;
	}

	@Test
	public void marketProductHasItsTableCostDurationAndReward() {
		StoreItemData.loadResources();
		StoreItemFactory.setAppContext(RuntimeEnvironment.getApplication());
		Product blueberry = StoreItemFactory.createItem(0, 1);
		assertEquals("Blueberries", blueberry.name);
		assertEquals(15, blueberry.coinPrice);
		assertEquals(900000L, blueberry.duration);
		assertEquals(2, blueberry.requiredLevel);
		player(2, 0, 100, 0);
		// 100 - 15 = 85; the reward then adds 60 coins (85 to 145) and 9 exp.
		GameHelper.productCost(blueberry);
		assertEquals(85, PlayerData.coins);
		GameHelper.productReward(blueberry);
		assertEquals(145, PlayerData.coins);
		assertEquals(9, PlayerData.exp);
		// A product restored from the server as done (status 1) still pays when sold.
		Product restored = StoreItemFactory.createItem(0, 1, "market", "uuid", 1);
		assertEquals(1, restored.status);
		GameHelper.productReward(restored);
		assertEquals(205, PlayerData.coins);
	}

	@Test
	public void aValueRoundsToOneDecimalOnADeviceThatWritesACommaForTheDecimalPoint() {
		DecimalFormatSymbols device = GameHelper.decimalFormat.getDecimalFormatSymbols();
		// The shared static format is switched to German symbols and restored in finally; 2.46
		// must still come back as 2.5.
		GameHelper.decimalFormat.setDecimalFormatSymbols(DecimalFormatSymbols.getInstance(Locale.GERMANY));
		try {
			assertEquals(2.5, GameHelper.roundToOneDecimal(2.46), 0);
		} finally {
			GameHelper.decimalFormat.setDecimalFormatSymbols(device);
		}
	}
}
