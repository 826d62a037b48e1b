/*
 * Static helpers that connect the city game's map, player totals and UI. Cost and reward methods
 * build a ResourceChange from config tables, may run checkLevelUp on the pending experience, then
 * applyResourceDelta adds it to PlayerData and clamps each total at zero, and the change is
 * returned for display. The loaders fill PlayerData or PlayerSnapshot from server data, create the
 * MapManager grid at the loaded size and only then place buildings, so that order must hold. Other
 * helpers map catalog categories 1 to 5 to their tables, convert map and queue objects into
 * transfer records, draw bitmaps in viewport coordinates and keep small counters in preferences.
 * All shared state is static: PlayerData, PlayerSnapshot, GameState and the viewport.
 */
package com.solbelor.empire.helper;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.solbelor.age.anim.Animator;
import com.solbelor.empire.buildings.ImageCache;
import com.solbelor.empire.config.BuildingCosts;
import com.solbelor.empire.config.LevelTables;
import com.solbelor.empire.config.ResourceChange;
import com.solbelor.empire.config.ResourceTable;
import com.solbelor.empire.config.StageData;
import com.solbelor.empire.config.StatTables;
import com.solbelor.empire.halloween.R;
import com.solbelor.empire.hud.CornerHud;
import com.solbelor.empire.mapobject.BaseBuilding;
import com.solbelor.empire.mapobject.BaseMapObject;
import com.solbelor.empire.mapobject.EffectTile;
import com.solbelor.empire.mapobject.MapObjectFactory;
import com.solbelor.empire.mapobject.RequestBubble;
import com.solbelor.empire.building.catalog.BuildingTable;
import com.solbelor.empire.building.catalog.DecorationCatalog;
import com.solbelor.empire.building.catalog.HouseCatalog;
import com.solbelor.empire.building.catalog.MarketCatalog;
import com.solbelor.empire.building.catalog.TerrainBitmaps;
import com.solbelor.empire.model.CityData;
import com.solbelor.empire.model.CityInfo;
import com.solbelor.empire.model.PlacedBuilding;
import com.solbelor.empire.model.ProductInfo;
import com.solbelor.empire.model.StorageBoxItem;
import com.solbelor.empire.model.WorldData;
import com.solbelor.empire.network.NetworkCenter;
import com.solbelor.empire.queue.BuildQueue;
import com.solbelor.empire.queue.QueueEntry;
import com.solbelor.empire.speech.Spawner;
import com.solbelor.empire.speech.Speeches;
import com.solbelor.empire.expand.StageList;
import com.solbelor.empire.state.GameState;
import com.solbelor.empire.state.PlayerData;
import com.solbelor.empire.state.TaskRunner;
import com.solbelor.empire.store.Product;
import com.solbelor.empire.sync.ResultDispatcher;
import com.solbelor.empire.sync2.PlayerSnapshot;
import com.solbelor.empire.ui.UiManager;
import com.solbelor.empire.ui.dialog.ScrollingTextBanner;
import com.solbelor.empire.ui.handler.MainMenu;
import com.solbelor.empire.ui.hint.TouchController;
import com.solbelor.engine.map.MapManager;
import com.solbelor.engine.map.MapSize;
import com.solbelor.engine.map.MapViewport;
import com.solbelor.engine.map.objects.base.MapObject;
import com.solbelor.engine.map.objects.buildings.MapBuilding;
import com.solbelor.util.ContextUtil;
import com.solbelor.util.StringUtil;
import com.solbelor.util.prefs.Prefs;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class GameHelper
{
	/**
	 * Guards the read-modify-write of the stored gem counter in addKpsGems and the write in
	 * resetKpsGems; getKpsGems reads without taking it.
	 */
	public static final Object LOCK = new Object();

	/**
	 * The pattern keeps exactly one fractional digit, so 2.46 formats as "2.5" and 0.3 as ".3";
	 * roundToOneDecimal relies on it.
	 */
	public static final DecimalFormat decimalFormat = new DecimalFormat("#.0");

	public static final boolean isOne(int value)
	{
		return (value == 1);
	}

	/**
	 * Turns map coordinates into screen coordinates by subtracting the viewport origin, so a
	 * bitmap at map x 500 with viewX 300 is drawn at screen x 200.
	 */
	public static final void drawBitmapWithMapOffset(Canvas canvas, Bitmap bitmap, float x, float y)
	{
		canvas.drawBitmap(bitmap, x - MapViewport.viewX, y - MapViewport.viewY, null);
	}

	/**
	 * The bitmap's top-left goes at (x - width, y - height), so the point is centred only when
	 * half sizes are passed; anchor 100 with offset 32 draws from 68.
	 */
	public static final void drawBitmapCentered(Canvas canvas, Bitmap bitmap, float x, float y, float width, float height)
	{
		canvas.drawBitmap(bitmap, x - width, y - height, null);
	}

	/**
	 * Same placement as drawBitmapCentered, but with the given paint; passing null gives the plain
	 * version.
	 */
	public static final void drawBitmapCenteredWithPaint(Canvas canvas, Bitmap bitmap, float x, float y, float width, float height, Paint paint)
	{
		canvas.drawBitmap(bitmap, x - width, y - height, paint);
	}

	/**
	 * checkLevelUp must run before applyResourceDelta: it adds the pending exp to the current
	 * PlayerData.exp itself, so checking after the delta is applied would count that experience
	 * twice.
	 */
	public static ResourceChange applyBuildingEffects(BaseBuilding building)
	{
		ResourceChange constructionCost = BuildingCosts.buildCost(building.type, building.typeIndex);
		checkLevelUp(constructionCost);
		applyResourceDelta(constructionCost);
		return constructionCost;
	}

	/**
	 * Unlike a new build, an upgrade does not run checkLevelUp, so exp in the upgrade cost raises
	 * PlayerData.exp but the level only catches up at the next level check.
	 */
	public static ResourceChange applyBuildingUpgrade(BaseBuilding building)
	{
		ResourceChange upgradeCost = BuildingCosts.upgradeCost(building.type, building.typeIndex);
		applyResourceDelta(upgradeCost);
		return upgradeCost;
	}

	/**
	 * Only product type 0 has a price, column 3 of its productionTable row taken as gold; an index
	 * outside the table or any other type gives an empty change, which is still applied and
	 * returned.
	 */
	public static ResourceChange productCost(Product product)
	{
		int type = product.type;
		int index = product.index;
		ResourceChange change;
		switch (type)
		{
			case 0:
			{
				int[][] costs = ResourceTable.productionTable;
				change = new ResourceChange();
				if ((index >= 0) && (index < costs.length))
				{
					// Gold is subtracted so the change is a negative delta; if the player cannot
					// pay, applyResourceDelta clamps coins at 0 instead of failing.
					change.gold -= costs[index][3];
				}
				break;
			}
			default:
				change = new ResourceChange();
				break;
		}
		applyResourceDelta(change);
		return change;
	}

	/**
	 * Type 0 pays gold from column 2 and exp from column 1 of the row whose column 3 productCost
	 * charges; a row {_, 5, 40, 20} costs 20 gold up front and later gives 40 gold and 5 exp.
	 */
	public static ResourceChange productReward(Product product)
	{
		int type = product.type;
		int index = product.index;
		ResourceChange reward;
		switch (type)
		{
			case 0:
			{
				int[][] costs = ResourceTable.productionTable;
				reward = new ResourceChange();
				if ((index >= 0) && (index < costs.length))
				{
					reward.gold += costs[index][2];
					reward.exp += costs[index][1];
				}
				break;
			}
			default:
				reward = new ResourceChange();
				break;
		}
		checkLevelUp(reward);
		applyResourceDelta(reward);
		return reward;
	}

	/**
	 * Finds the highest level whose expTable threshold the new total reaches, without changing
	 * exp; a player at the last index is not raised. Thresholds {0, 10, 30, 60}, level 1, exp 8,
	 * gain 25: total 33 passes 30 at lvl 2 and fails 60 at lvl 3, so the level becomes 2.
	 */
	private static void checkLevelUp(ResourceChange pendingChange)
	{
		int currentExp = PlayerData.exp;
		int currentLevel = PlayerData.level;
		int expGain = pendingChange.exp;
		// Stays 0 when no threshold is crossed; a result is only set when it is above
		// currentLevel.
		int leveledUpTo = 0;

		if (currentLevel != LevelTables.expTable.length - 1)
		{
			int totalExp = currentExp + expGain;
			for (int lvl = currentLevel + 1; lvl <= LevelTables.expTable.length; lvl++)
			{
				// Past the last threshold the level settles on the last one.
				if (lvl == LevelTables.expTable.length || totalExp < LevelTables.expTable[lvl])
				{
					// If the very next threshold is not reached, lvl - 1 equals the current level
					// and nothing changes.
					if (lvl - 1 > currentLevel)
					{
						leveledUpTo = lvl - 1;
					}
					break;
				}
			}
		}
		if (leveledUpTo > 0)
		{
			PlayerData.level = leveledUpTo;
			// The handler gets message 6 only if one is set; the new level is stored either way.
			if (GameState.handler != null)
			{
				GameState.handler.sendEmptyMessage(6);
			}
			// Only a level-up that lands exactly on 2 reports the action to the offers library; a
			// jump from 1 straight to 3 does not.
			if (leveledUpTo == 2)
			{
				System.err.println("[TJ] AF");
				com.tapjoy.TapjoyOffers.takeInstance();
				com.tapjoy.TapjoyOffers.actionComplete("YOUR_TAPJOY_ACTION_ID");
			}
		}
	}

	/**
	 * Adds every field of the delta, then clamps each total at zero, so a charge larger than the
	 * balance leaves 0 rather than a debt; there is no upper cap.
	 */
	private static void applyResourceDelta(ResourceChange delta)
	{
		PlayerData.coins += delta.gold;
		PlayerData.population += delta.population;
		PlayerData.happiness += delta.happiness;
		PlayerData.gems += delta.gems;
		PlayerData.exp += delta.exp;

		if (PlayerData.happiness < 0)
		{
			PlayerData.happiness = 0;
		}
		if (PlayerData.coins < 0)
		{
			PlayerData.coins = 0;
		}
		if (PlayerData.population < 0)
		{
			PlayerData.population = 0;
		}
		if (PlayerData.gems < 0)
		{
			PlayerData.gems = 0;
		}
		if (PlayerData.exp < 0)
		{
			PlayerData.exp = 0;
		}
	}

	/**
	 * Fixed reward of 10 gold and 1 exp, level-checked before it is applied like the other
	 * rewards.
	 */
	public static ResourceChange grantPraiseReward()
	{
		ResourceChange delta = new ResourceChange();
		int i = 10;
		delta.gold += i;
		delta.exp += 1;
		checkLevelUp(delta);
		applyResourceDelta(delta);
		return delta;
	}

	/**
	 * Only gold and exp are set, so population, happiness and gems stay untouched.
	 */
	public static ResourceChange applyRecord(CityInfo record)
	{
		ResourceChange delta = new ResourceChange();
		delta.gold = record.coinReward;
		delta.exp = record.xpReward;
		checkLevelUp(delta);
		applyResourceDelta(delta);
		return delta;
	}

	/**
	 * The bounds check comes first so findObject is only asked about a tile inside the grid.
	 */
	public static boolean hasSelectedBuilding()
	{
		if (!MapManager.isInBounds(GameState.touchTileX, GameState.touchTileY))
		{
			return false;
		}
		return getSelectedBuilding() != null;
	}

	/**
	 * Uses both the touched map point and tile; the result is null when nothing is found, and
	 * anything found must be a BaseMapObject for the cast to succeed.
	 */
	public static BaseMapObject getSelectedBuilding()
	{
		return (BaseMapObject) MapManager.findObject(GameState.touchMapX, GameState.touchMapY, GameState.touchTileX, GameState.touchTileY);
	}

	/**
	 * Categories 1 to 4 read column 1 of their catalog row; category 5 asks TerrainBitmaps for the
	 * terrain index with tile type 4112. An entry is a Bitmap or an Animator whose first frame is
	 * used; an unknown category leaves o null and getFirstBitmap then throws a
	 * NullPointerException.
	 */
	public static Bitmap getBuildingIcon(int category, int index)
	{
		Object o = null;

		switch (category)
		{
			case 1:
				o = HouseCatalog.entries[index][1];
				break;
			case 2:
				o = MarketCatalog.entries[index][1];
				break;
			case 3:
				o = BuildingTable.buildingEntries[index][1];
				break;
			case 4:
				o = DecorationCatalog.entries[index][1];
				break;
			case 5:
				int terrainType = index;
				int tileType = 4112;
				Bitmap result = TerrainBitmaps.getBitmap(terrainType, tileType);
				o = result;
				break;
		}

		if (o instanceof Bitmap)
		{
			return (Bitmap) o;
		}
		return ((Animator) o).getFirstBitmap();
	}

	/**
	 * Each category uses its own stat table, whose column 0 holds a string resource id; an unknown
	 * category returns the empty string.
	 */
	public static String getBuildingLabel(int category, int index, Context ctx)
	{
		String name = "";

		switch (category)
		{
			case 1:
				name = ctx.getString(StatTables.primaryStats[index][0]);
				break;
			case 2:
				name = ctx.getString(StatTables.specialStats[index][0]);
				break;
			case 3:
				name = ctx.getString(StatTables.buildingStats[index][0]);
				break;
			case 4:
				name = ctx.getString(StatTables.unitStats[index][0]);
				break;
			case 5:
				name = ctx.getString(StatTables.bonusStats[index][0]);
				break;
		}
		return name;
	}

	/**
	 * Copies five fields one to one; the product's index goes into productCount and buildingId
	 * into productMark.
	 */
	public static ProductInfo toProductInfo(Product p)
	{
		ProductInfo info = new ProductInfo();
		info.productMark = p.buildingId;
		info.productUid = p.id;
		info.productType = p.type;
		info.productCount = p.index;
		info.productStart = p.startTime;
		return info;
	}

	/**
	 * Copies identity, kind and placement: type and typeIndex become category and type, tileX and
	 * tileY the position.
	 */
	public static PlacedBuilding toBuildingInfo(MapBuilding building)
	{
		PlacedBuilding info = new PlacedBuilding();
		info.unitId = building.uuid;
		info.category = building.type;
		info.type = building.typeIndex;
		info.posX = building.tileX;
		info.posY = building.tileY;
		info.direction = building.direction;
		return info;
	}

	/**
	 * Every element must be a MapBuilding or the cast throws; order is kept and an empty list
	 * gives an empty list.
	 */
	public static ArrayList convertBuildings(ArrayList records)
	{
		ArrayList converted = new ArrayList();
		for (Iterator localIterator = records.iterator(); localIterator.hasNext();)
		{
			MapObject object = (MapObject) localIterator.next();
			converted.add(toBuildingInfo((MapBuilding) object));
		}
		return converted;
	}

	/**
	 * One StorageBoxItem per queue entry, in queue order, copying type, code, count and key.
	 */
	public static ArrayList convertRecords(ArrayList queue)
	{
		ArrayList converted = new ArrayList();
		for (Iterator localIterator = queue.iterator(); localIterator.hasNext();)
		{
			QueueEntry entry = (QueueEntry) localIterator.next();
			StorageBoxItem info = new StorageBoxItem();
			info.type = entry.type;
			info.code = entry.code;
			info.count = entry.count;
			info.key = entry.key;
			converted.add(info);
		}
		return converted;
	}

	/**
	 * Fills only the largest non-zero unit, truncated: index 0 days, 1 hours, 2 minutes. 90
	 * minutes (5,400,000 ms) gives {0, 1, 0}; under a minute gives all zeros, and a negative
	 * duration of a minute or more gives a negative part.
	 */
	public static int[] splitDuration(long duration)
	{
		int[] parts = new int[3];
		if (duration / 86400000L != 0L)
		{
			parts[0] = (int) (duration / 86400000L);
		}
		else if (duration / 3600000L != 0L)
		{
			parts[1] = (int) (duration / 3600000L);
		}
		else if (duration / 60000L != 0L)
		{
			parts[2] = (int) (duration / 60000L);
		}
		return parts;
	}

	/**
	 * Calls refreshNeighbors(false) on every EffectTile on the map, undoing what setBuildingFlag
	 * turns on for one building.
	 */
	public static final void clearSelection()
	{
		MapManager.visitAll(new SelectionResetListener());
	}

	/**
	 * Touch is disabled first, and in phase 1 the player's own grid is kept in
	 * PlayerData.savedGrid before the grid is replaced. The friend profile goes into
	 * PlayerSnapshot, phase becomes 3 and the grid is created at the friend's size before
	 * buildings are placed. Any exception is printed and sent as message 400 to the given handler;
	 * steps already done stay done.
	 */
	public static final void loadGameFromServer(Handler handler, String friendId)
	{
		try
		{
			TouchController.setEnabled(false);
			if (GameState.phase == 1)
			{
				PlayerData.savedGrid = MapManager.getObjectGrid();
			}
			CityData friend = NetworkCenter.getInstance().getFriendInitInfo(friendId);

			// Set from the friend's data; it decides at the end whether the toggle is hidden or
			// shown.
			PlayerSnapshot.praised = friend.isFirstTime;
			PlayerSnapshot.load(friend.profile);
			GameState.phase = 3;
			MapManager.createGrid(PlayerSnapshot.mapSize);
			CornerHud.updateCorners();
			MapObjectFactory.loadObjects(friend.buildings, false);
			Speeches.clearBubbles();
			Spawner.refreshWaitingSlots();
			handler.sendEmptyMessage(300);
			MainMenu.refreshAll();

			ScrollingTextBanner.show(ImageCache.tapOnBuildingPraiseText);
			MainMenu.hideSecondButton();

			// Reached only when every step above succeeded.
			GameState.score++;

			// A fixed device id always gets the flag set
			if ("123456789012345".equals(PlayerSnapshot.uid))
			{
				PlayerSnapshot.praised = true;
			}
			if (PlayerSnapshot.praised)
			{
				MainMenu.hideToggle();
			}
			else
			{
				MainMenu.showToggle();
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
			handler.sendEmptyMessage(400);
		}
	}

	/**
	 * Same load without the praise flag, bubble and slot refresh, score or toggle; on failure it
	 * sends message 1 through GameState.handler, not the handler passed in.
	 */
	public static final void loadGameFallback(Handler handler, String fid)
	{
		try
		{
			TouchController.setEnabled(false);
			if (GameState.phase == 1)
			{
				PlayerData.savedGrid = MapManager.getObjectGrid();
			}
			CityData friend = NetworkCenter.getInstance().getFriendInitInfo(fid);

			PlayerSnapshot.load(friend.profile);
			GameState.phase = 3;
			MapManager.createGrid(PlayerSnapshot.mapSize);
			CornerHud.updateCorners();
			MapObjectFactory.loadObjects(friend.buildings, false);
			handler.sendEmptyMessage(300);
			MainMenu.refreshAll();

			ScrollingTextBanner.show(ImageCache.tapOnBuildingPraiseText);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			GameState.handler.sendEmptyMessage(1);
		}
	}

	/**
	 * The grid is resized and the size stored before the price is charged, and the balance is not
	 * checked here; applyResourceDelta clamps an over-spend at zero.
	 */
	public static final void applyMapExpansion(int size, boolean useGold)
	{
		MapManager.resizeGrid(size);
		PlayerData.mapSize = size;
		CornerHud.updateCorners();
		int variant = useGold ? 0 : 1;
		ResourceChange price = new ResourceChange();
		// The row is the one StageList offered for this size: gold is column 3, gems column 4. For
		// example, size 18 uses row 1 when the first row is slot 8.
		int idx = size / 2 - StageData.data[0][0];
		if (variant != 0)
		{
			price.gems -= StageData.data[idx][4];
		}
		else
		{
			price.gold -= StageData.data[idx][3];
		}
		applyResourceDelta(price);
	}

	/**
	 * Uses the player's own totals; getRemoteLevel applies the same rule to the visited city's
	 * snapshot.
	 */
	public static final int getLocalLevel()
	{
		return computeLevel(PlayerData.population, PlayerData.happiness);
	}

	public static final int getRemoteLevel()
	{
		return computeLevel(PlayerSnapshot.population, PlayerSnapshot.happiness);
	}

	/**
	 * The ratio is integer happiness divided by integer population, so happiness 5 and
	 * population 3 give 1. No population counts as ratio 2. Ratio 2 or more gives 2, ratio 1
	 * gives 1, and anything else gives 0.
	 */
	private static int computeLevel(int population, int happiness)
	{
		float ratio;
		if (population > 0)
		{
			ratio = happiness / population;
		}
		else
		{
			ratio = 2.0F;
		}

		if (ratio >= 2.0F)
		{
			return 2;
		}
		if ((ratio >= 1.0F) && (ratio < 2.0F))
		{
			return 1;
		}
		return 0;
	}

	/**
	 * Same ratio rule as computeLevel with the drawable index reversed: result 2 gives drawable 0,
	 * result 1 drawable 1, result 0 drawable 2. Happiness 7 and population 4 give ratio 1 and
	 * drawable 1.
	 */
	public static final BitmapDrawable getLevelBadge(int population, int happiness)
	{
		float ratio;
		if (population > 0)
		{
			ratio = happiness / population;
		}
		else
		{
			ratio = 2.0F;
		}

		if (ratio >= 2.0F)
		{
			return ImageCache.happinessSmallDrawables[0];
		}
		if ((ratio >= 1.0F) && (ratio < 2.0F))
		{
			return ImageCache.happinessSmallDrawables[1];
		}
		return ImageCache.happinessSmallDrawables[2];
	}

	/**
	 * Formats the time relative to now at one-second resolution through the platform's DateUtils,
	 * passing flags 131200 unchanged.
	 */
	public static final String formatRelativeTime(long millis)
	{
		long now = System.currentTimeMillis();
		CharSequence result = DateUtils.getRelativeTimeSpanString(millis, now, 1000L, 131200);
		return result.toString();
	}

	/**
	 * Reads any column of the same category tables getBuildingIcon uses, with category 5 reading
	 * TerrainBitmaps.tileBitmaps directly; an unknown category returns null and an out-of-range
	 * index throws.
	 */
	public static final Object getBuildingData(int kind, int index, int column)
	{
		Object data = null;
		switch (kind)
		{
			case 1:
				data = HouseCatalog.entries[index][column];
				break;
			case 2:
				data = MarketCatalog.entries[index][column];
				break;
			case 3:
				data = BuildingTable.buildingEntries[index][column];
				break;
			case 4:
				data = DecorationCatalog.entries[index][column];
				break;
			case 5:
				data = TerrainBitmaps.tileBitmaps[index][column];
				break;
		}
		return data;
	}

	/**
	 * Advances each animator in GameState.events by one frame per call, in list order.
	 */
	public static void updateAll()
	{

		for (Iterator localIterator = GameState.events.iterator(); localIterator.hasNext();)
		{
			Animator event = (Animator) localIterator.next();

			event.nextFrame();
		}
	}

	public static void deductResources(BaseBuilding building)
	{
		// Happiness and population are charged, each clamped at zero. addResources adds both
		// back with no clamp or cap.
		PlayerData.happiness -= building.happiness;
		if (PlayerData.happiness < 0)
		{
			PlayerData.happiness = 0;
		}
		PlayerData.population -= building.population;
		if (PlayerData.population < 0)
		{
			PlayerData.population = 0;
		}
	}

	/**
	 * Restores exactly only when deductResources did not clamp: happiness 3 minus 5 is clamped to
	 * 0, and adding 5 back gives 5, not 3.
	 */
	public static void addResources(BaseBuilding building)
	{
		PlayerData.happiness += building.happiness;
		PlayerData.population += building.population;
	}

	/**
	 * Returns true only for an EffectTile, after calling refreshNeighbors(true) on it;
	 * clearSelection undoes this for every tile.
	 */
	public static boolean setBuildingFlag(BaseBuilding building)
	{
		if ((building instanceof EffectTile))
		{
			((EffectTile) building).refreshNeighbors(true);
			return true;
		}
		return false;
	}

	/**
	 * The whole line is measured first and the scan runs only when it is too wide, measuring
	 * growing prefixes until one exceeds maxWidth. Maximum 50 with 12-wide characters: the
	 * 5-character prefix measures 60, so 4 characters are kept, with no ellipsis added.
	 */
	public static String truncateToWidth(String line, Paint paint, int maxWidth)
	{
		float width = paint.measureText(line);
		if (width > maxWidth)
		{
			char[] chars = line.toCharArray();
			int len = 0;
			// Running up to chars.length matters: the full line is already known to be too wide,
			// so the loop breaks by then and len gets set.
			for (int i = 0; i <= chars.length; i++)
			{
				// The first i characters are too wide, so the first i - 1 still fit.
				if (paint.measureText(chars, 0, i) > maxWidth)
				{
					len = i - 1;
					break;
				}
			}

			char[] trimmed = new char[len];
			for (int i = 0; i < len; i++)
			{
				trimmed[i] = chars[i];
			}
			return String.copyValueOf(trimmed);
		}
		return line;
	}

	/**
	 * Checks run in order: required level, then gems if gemPrice is non-zero or else gold, then
	 * for a RequestBubble the market limit. The price and market failures show a message; a
	 * too-low level returns false silently.
	 */
	public static boolean canBuild(BaseBuilding building)
	{
		if (PlayerData.level < building.requiredLevel)
		{
			return false;
		}
		if (building.gemPrice != 0)
		{
			if (PlayerData.gems < building.gemPrice)
			{
				UiManager.sharedCommon.showNotEnoughGems();
				return false;
			}
		}
		else if (PlayerData.coins < building.goldPrice)
		{
			UiManager.sharedCommon.showNotEnoughCoins();
			return false;
		}
		if (building instanceof RequestBubble)
		{
			// timeTable is indexed by the market count the new one would make: with 2 markets the
			// level must reach timeTable[3], and that index must exist.
			if (PlayerData.level >= LevelTables.timeTable[(PlayerData.marketCount + 1)])
			{
				return true;
			}
			ScrollingTextBanner.show(ImageCache.marketLevelLimitText);
			return false;
		}
		return true;
	}

	/**
	 * True only at the last expTable index, the same cap checkLevelUp stops at.
	 */
	public static boolean isMaxLevel()
	{
		return PlayerData.level == LevelTables.expTable.length - 1;
	}

	public static boolean isRateShown(Context ctx)
	{
		// setRateShown stores 1; any other stored value counts as not shown.
		return Prefs.getInt(ctx, "RATE_RECORD") == 1;
	}

	public static void setRateShown(Context ctx)
	{
		Prefs.putInt(ctx, "RATE_RECORD", 1);
	}

	public static double roundToOneDecimal(double val)
	{
		// The text is parsed back with the format's own symbols, so a locale that writes a comma
		// as the decimal separator works too: 2.46 becomes 2.5.
		double res = 1.0D;
		try
		{
			res = decimalFormat.parse(decimalFormat.format(val)).doubleValue();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return res;
	}

	public static void centerMap()
	{
		// Pans so the viewport's centre meets the map's centre: a 2000-wide map and an 800-wide
		// view put the left edge at 600.
		float centerX = MapSize.width / 2.0F;
		float centerY = MapSize.height / 2.0F;
		MapViewport.pan(centerX - MapViewport.viewWidth / 2.0F, centerY - MapViewport.viewHeight / 2.0F);
	}

	public static boolean isSearchKey(int keyCode)
	{
		return keyCode == KeyEvent.KEYCODE_SEARCH;
	}

	public static boolean loadProfile(Context ctx, WorldData data)
	{
		// Order matters: PlayerData.load sets mapSize before createGrid uses it, and the grid must
		// exist before loadObjects places buildings, with true where the friend loaders pass
		// false. Any exception calls GameState.notifyUpdate, prints the trace and returns false,
		// keeping whatever was already loaded.
		try
		{
			PlayerData.load(data.profile);
			StageList.loadStages();
			List buildings = data.ownedBuildings;

			ResultDispatcher.dispatch(data.products, ctx);
			MapManager.createGrid(PlayerData.mapSize);
			CornerHud.updateCorners();
			MapObjectFactory.loadObjects(buildings, true);
			BuildQueue.load(data.storageBoxItems);
			GameState.multiplier = data.discount;
			Log.e("=====================>MyProfile.mapSize:", new StringBuilder().append(PlayerData.mapSize).toString());
			Log.e("=====================>buildings:", new StringBuilder().append(buildings.size()).toString());
			TaskRunner.setTask(data.cityInfo);

			return true;
		}
		catch (Exception e)
		{
			GameState.notifyUpdate();
			e.printStackTrace();
		}
		return false;
	}

	public static int getVersionCode(Context ctx)
	{
		// A version string that does not parse as an int gives 0.
		int versionCode = 0;
		String version = ctx.getString(R.string.version_code);
		try
		{
			versionCode = Integer.parseInt(version);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return versionCode;
	}

	public static void inviteContacts(Activity act, String email)
	{
		// The fid is appended to the static invite text once; the indexOf check stops repeats on
		// later calls, and the changed text stays in ImageCache.
		if ((!StringUtil.isEmpty(PlayerData.fid)) && (ImageCache.inviteContact2Text.indexOf("FID") == -1))
		{

			ImageCache.inviteContact2Text = (ImageCache.inviteContact2Text + " FID:" + PlayerData.fid);
		}
		ContextUtil.sendEmail(act, new String[]
		{ email }, act.getString(R.string.title_invite_contact), ImageCache.inviteContactText + " " + ImageCache.inviteContact2Text);
	}

	public static void hideKeyboard(Context ctx, EditText et)
	{
		InputMethodManager imm = (InputMethodManager) ctx.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(et.getWindowToken(), 0);
	}

	public static void addKpsGems(Context ctx, int add)
	{
		synchronized (LOCK)
		{
			// A stored value of 0 or less, such as the -1 from resetKpsGems, counts as empty and
			// restarts at add: stored -1 plus 5 gives 5, stored 3 plus 5 gives 8.
			int current = Prefs.getInt(ctx, "pref_kps_gems");
			int updated = current > 0 ? current + add : add;
			Prefs.putInt(ctx, "pref_kps_gems", updated);
		}
	}

	public static int getKpsGems(Context ctx)
	{
		return Prefs.getInt(ctx, "pref_kps_gems");
	}

	public static void resetKpsGems(Context ctx)
	{
		synchronized (LOCK)
		{
			// Writes -1 as the empty marker; addKpsGems treats it like 0, but getKpsGems returns
			// the raw -1.
			Prefs.putInt(ctx, "pref_kps_gems", -1);
		}
	}

	public static void clearTapjoyAlert(Context ctx)
	{
		Prefs.remove(ctx, "tapjo_gems_alert");
	}

	public static boolean isTapjoyAlertUnset(Context ctx)
	{
		// Uses readInt, not the getInt used for the other keys, and is true only when it yields
		// -1.
		return Prefs.readInt(ctx, "tapjo_gems_alert") == -1;
	}
}
