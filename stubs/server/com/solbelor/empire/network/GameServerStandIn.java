/*
 * Stand-in for the game's server, as NetworkCenter and AsyncNetworkCenter reach it: the locator
 * that signs a device in by its device id (webgame-auth-server/locateLogicServer, ecRegisterFID),
 * the logic server that answers every ec* action (the batches ecCreateBuildings, ecCleans and
 * ecCollectCleans included), the CDN that serves the level table (level.txt) and the error-report
 * service (gamebox-server/submitgameerror). Not the real server: one HTTP server on 127.0.0.1,
 * each device's state in memory only (a new city holds the market that the tutorial points at),
 * any token accepted, and no economy of its own: coins and
 * gems change only by what the game reports bought or won; level, experience, population and
 * happiness stay as they start; offers of other games (KPS) are sent only once a test gives one.
 */
package com.solbelor.empire.network;

import com.solbelor.empire.config.LevelTables;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class GameServerStandIn {
	/** The errorInfo of every error report received, in order. */
	public static final List<String> errorReports = Collections.synchronizedList(new ArrayList<String>());

	private static HttpServer server;
	private static String address;
	private static final Set<String> refused = new HashSet<String>();
	private static final Map<String, Device> devices = new LinkedHashMap<String, Device>();
	private static final List<JSONObject> offers = new ArrayList<JSONObject>();
	private static long lastId;
	private static int serverStatus;

	/** One device's city and profile. */
	private static final class Device {
		final String uid;
		String fid;
		String name;
		int avatar, level, exp, coins = 5000, gems = 10, population, happiness, mapSize = 20;
		int giftsLeft = 5, praisesLeft = 5, task;
		boolean isNew = true;
		final Map<String, JSONObject> buildings = new LinkedHashMap<String, JSONObject>();
		final Map<String, JSONObject> products = new LinkedHashMap<String, JSONObject>();
		final Map<String, JSONObject> storage = new LinkedHashMap<String, JSONObject>();
		final Set<String> friends = new LinkedHashSet<String>();
		final Set<String> cleaned = new LinkedHashSet<String>();
		final List<JSONObject> inbox = new ArrayList<JSONObject>();
		final List<JSONObject> wall = new ArrayList<JSONObject>();
		final List<JSONObject> news = new ArrayList<JSONObject>();

		Device(String uid, int n) throws JSONException {
			this.uid = uid;
			this.fid = String.valueOf(100000 + n);
			this.name = "Player " + n;
			// a new player's city: the game's market (category 2, type 0) on the tile that the
			// tutorial's second step points at (MapScroller.defaultTile)
			String market = java.util.UUID.randomUUID().toString();
			buildings.put(market, new JSONObject().put("MU", market).put("MX", 6).put("MY", 0).put("MC", 2).put("MT", 0)
					.put("MD", 0));
		}
	}

	/**
	 * Starts the stand-in once, on 127.0.0.1 with a free port, points the game server setting
	 * (GameServer.address, and the system property solbelor.gameserver) at it and returns its
	 * address, for example http://127.0.0.1:41234.
	 */
	public static synchronized String start() {
		if (server == null) {
			try {
				server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
			server.createContext("/", GameServerStandIn::handle);
			server.start();
			address = "http://127.0.0.1:" + server.getAddress().getPort();
		}
		GameServer.address = address;
		System.setProperty("solbelor.gameserver", address);
		return address;
	}

	/** Stops the stand-in and forgets every device, offer, refusal and error report. */
	public static synchronized void stop() {
		if (server != null) {
			server.stop(0);
			server = null;
		}
		devices.clear();
		offers.clear();
		refused.clear();
		errorReports.clear();
		serverStatus = 0;
	}

	/**
	 * Test hook: from now on the named actions are refused (answered with gameStatus 403), so that
	 * the game takes its failure path. Names are as posted: "locateLogicServer", "ecGetInitInfo",
	 * "ecCreateBuildings" (the batch, not ecCreateBuilding)… refuse() with no name accepts every
	 * action again.
	 */
	public static synchronized void refuse(String... actions) {
		refused.clear();
		refused.addAll(Arrays.asList(actions));
	}

	/**
	 * Test hook: from now on the locator answers with this serverstatus: 1 the server is under
	 * maintenance, 2 a new version must be installed (its link is the stand-in's /new.apk, its text
	 * "Version 2 is out."); 0 signs devices in again.
	 */
	public static synchronized void serverStatus(int status) {
		serverStatus = status;
	}

	/**
	 * Test hook: from now on every device's messages carry this offer of another game (KPS, message
	 * type 8): play it for the given days, counted from now.
	 */
	public static synchronized void offer(String packageName, String title, int days) {
		try {
			offers.add(new JSONObject().put("MT", 8).put("MC", title).put("MF", "").put("PD", "").put("PA", days)
					.put("PLI", packageName).put("PPC", 0).put("PPT", 0).put("MD", ++lastId)
					.put("TS", System.currentTimeMillis()).put("PAD", 0).put("PL", 0).put("PDS", 0));
		} catch (JSONException e) {
			throw new IllegalArgumentException(e);
		}
	}

	/**
	 * Test hook: from now on every device's messages carry this notice: type 3 a daily reward of
	 * the amount in coins for the days in a row, 4 a reward of the amount in gems, 5 a link to visit,
	 * 6 a link to visit for the amount in gems. withdraw() takes the offers and notices back.
	 */
	public static synchronized void notice(int type, String text, int amount, int days, String link) {
		try {
			offers.add(new JSONObject().put("MT", type).put("MC", text).put("MF", "").put("PD", "").put("PA", amount)
					.put("PLI", link).put("PPC", days).put("PPT", 0).put("MD", ++lastId)
					.put("TS", System.currentTimeMillis()).put("PAD", 0).put("PL", 0).put("PDS", 0));
		} catch (JSONException e) {
			throw new IllegalArgumentException(e);
		}
	}

	/** Test hook: the share of the price still paid in the gem shop (DS); 1 is no discount. */
	public static volatile double discount = 1.0;

	/** Test hook: the offers and notices given so far are no longer sent. */
	public static synchronized void withdraw() {
		offers.clear();
	}

	private static void handle(HttpExchange exchange) throws IOException {
		int status = 200;
		String reply;
		try {
			String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			reply = answer(exchange.getRequestURI().getPath(), body);
			if (reply == null) {
				status = 404;
				reply = "{}";
			}
		} catch (Exception e) {
			status = 400;
			reply = String.valueOf(e);
		}
		byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "text/json; charset=UTF-8");
		exchange.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}

	private static synchronized String answer(String path, String body) throws JSONException {
		if (path.equals("/level.txt")) {
			StringBuilder table = new StringBuilder();
			for (int exp : LevelTables.expTable) {
				table.append(table.length() == 0 ? "" : ",").append(exp);
			}
			return table.toString();
		}
		String action = path.substring(path.lastIndexOf('/') + 1);
		JSONObject req = new JSONObject(body);
		JSONObject res = new JSONObject();
		if (refused.contains(action)) {
			return res.put("gameStatus", 403).toString();
		}
		res.put("gameStatus", 200);
		if (path.equals("/webgame-auth-server/locateLogicServer")) {
			Device me = device(req.getString("uid"));
			res.put("serverstatus", serverStatus).put("locateserver", address + "/game/").put("fid", me.fid);
			if (serverStatus == 2) {
				res.put("apkHttpDownloadLink", address + "/new.apk").put("upgradeContent", "Version 2 is out.");
			}
		} else if (path.equals("/webgame-auth-server/ecRegisterFID")) {
			boolean free = byFid(req.getString("fid")) == null;
			if (free) {
				device(req.getString("uid")).fid = req.getString("fid");
			}
			res.put("isFidRegSucc", free);
		} else if (path.equals("/gamebox-server/submitgameerror")) {
			errorReports.add(req.optString("errorInfo"));
		} else if (!path.startsWith("/game/")) {
			return null;
		} else if (req.has("items")) {
			// a batch: each item is the payload of the action without its final "s"
			JSONArray items = req.getJSONArray("items");
			for (int i = 0; i < items.length(); i++) {
				act(device(req.getString("imei")), action.substring(0, action.length() - 1), items.getJSONObject(i), res);
			}
		} else if (!act(device(req.getString("imei")), action, req, res)) {
			return null;
		}
		return res.toString();
	}

	private static boolean act(Device me, String action, JSONObject req, JSONObject res) throws JSONException {
		long now = System.currentTimeMillis();
		switch (action) {
		case "ecGetInitInfo":
			res.put("IM", messages(me)).put("PF", profile(me)).put("OW", buildings(me))
					.put("SB", new JSONArray(me.storage.values())).put("FS", (int) (now / 1000)).put("DS", discount)
					.put("INU", me.isNew);
			me.isNew = false;
			if (task(me.task) != null) {
				res.put("CT", task(me.task));
			}
			break;
		case "ecGetFriendInitInfo":
			Device friend = other(req.getString("toWhoUid"));
			res.put("BS", buildings(friend)).put("FP", profile(friend)).put("UCT", 0).put("SGT", (int) (now / 1000))
					.put("IF", false);
			break;
		case "ecGetInitMessages":
			res.put("messages", messages(me)).put("INN", false).put("INW", false);
			break;
		case "ecGetCleanStatus":
			JSONArray asked = req.getJSONArray("uuids"), done = new JSONArray();
			for (int i = 0; i < asked.length(); i++) {
				if (me.cleaned.contains(asked.getString(i))) {
					done.put(asked.getString(i));
				}
			}
			res.put("uuids", done);
			break;
		case "ecGetWallMessages":
			res.put("messages", new JSONArray((req.has("toWhoUid") ? other(req.getString("toWhoUid")) : me).wall));
			break;
		case "ecGetNewsMessages":
			res.put("messages", new JSONArray(me.news));
			break;
		case "ecGetFriendList":
		case "ecGetCommunityList":
		case "ecGetTopUsers":
			res.put("users", users(me, action, req.optInt("topUserType")));
			break;
		case "ecAddFriend":
			Device invited = byFid(req.getString("toWhoFid"));
			if (invited == null || invited == me) {
				res.put("gameStatus", 404);
			} else if (!invited.friends.contains(me.uid) && find(invited.inbox, 2, me.uid) == null) {
				invited.inbox.add(message(2, me).put("PL", me.level).put("PAD", me.avatar));
			}
			break;
		case "ecHandleAddFriendRequest":
			JSONArray uids = req.getJSONArray("toWhoUids");
			for (int i = 0; i < uids.length(); i++) {
				Device other = device(uids.getString(i));
				me.inbox.remove(find(me.inbox, 2, other.uid));
				if (req.getBoolean("isAccept")) {
					me.friends.add(other.uid);
					other.friends.add(me.uid);
				}
			}
			break;
		case "ecDelFriend":
			Device former = other(req.getString("toWhoUid"));
			me.friends.remove(former.uid);
			former.friends.remove(me.uid);
			break;
		case "ecResizeMap":
			me.mapSize = req.getInt("mapSize");
			break;
		case "ecSendPresent":
			JSONObject gift = req.getJSONObject("message");
			other(gift.getString("PD")).inbox.add(message(7, me).put("PPC", gift.getInt("PPC")).put("PPT", gift.getInt("PPT")));
			me.giftsLeft = Math.max(0, me.giftsLeft - 1);
			break;
		case "ecHandlePresentRequest":
			JSONArray mids = req.getJSONArray("mids");
			for (int i = 0; i < mids.length(); i++) {
				removeMessage(me.inbox, mids.getLong(i));
			}
			break;
		case "ecWriteOnWalls":
			JSONObject post = req.getJSONObject("message");
			JSONObject written = message(0, me).put("MC", post.getString("MC")).put("PL", me.level)
					.put("PAD", me.avatar);
			other(post.getString("PD")).wall.add(0, written);
			res.put("mid", written.getLong("MD"));
			break;
		case "ecDeleteWallMsg":
			for (Device d : devices.values()) {
				removeMessage(d.wall, req.getLong("mid"));
			}
			break;
		case "ecFinishTask":
			me.task++;
			if (task(me.task) != null) {
				res.put("task", task(me.task));
			}
			break;
		case "ecBuyGems":
			int pack = req.getInt("type");
			if (pack >= 0 && pack < LevelTables.priceTable.length) {
				me.gems += (int) LevelTables.priceTable[pack][0];
			}
			break;
		case "ecBuyCoins":
			int coinPack = req.getInt("type");
			if (coinPack >= 0 && coinPack < LevelTables.rewardTable.length) {
				me.coins += LevelTables.rewardTable[coinPack][0];
				me.gems -= LevelTables.rewardTable[coinPack][1];
			}
			break;
		case "ecIncreaseCoins":
			me.coins += req.getInt("amount");
			break;
		case "ecCreateBuilding":
			putBuilding(me, req.getJSONObject("building"), now);
			break;
		case "ecSellBuilding":
			removeBuilding(me, req.getString("uuid"));
			break;
		case "ecUpdateEditMode":
			JSONArray boxItems = req.getJSONArray("storageBoxItems");
			for (int i = 0; i < boxItems.length(); i++) {
				JSONObject item = boxItems.getJSONObject(i);
				String key = item.getInt("C") + "/" + item.getInt("T") + "/" + item.getString("TG");
				if (item.getInt("CT") > 0) {
					me.storage.put(key, item);
				} else {
					me.storage.remove(key);
				}
			}
			JSONArray edited = req.getJSONArray("buildings");
			for (int i = 0; i < edited.length(); i++) {
				putBuilding(me, edited.getJSONObject(i), now);
			}
			JSONArray removed = req.getJSONArray("uuids");
			for (int i = 0; i < removed.length(); i++) {
				removeBuilding(me, removed.getString(i));
			}
			break;
		case "ecCreateProduct":
			putProduct(me, req.getJSONObject("product"), now);
			break;
		case "ecFinishProduct":
		case "ecSpeedUpProduct":
			JSONObject product = me.products.get(req.getString("uuid"));
			if (product == null) {
				product = new JSONObject().put("PU", req.getString("uuid")).put("PM", "").put("PC", 0).put("PT", 0)
						.put("PD", 0L).put("PST", now);
			}
			res.put("product", product.put("PS", 1));
			break;
		case "ecSellProduct":
		case "ecDeleteProduct":
			me.products.remove(req.getString("uuid"));
			break;
		case "ecClean":
			Device owner = other(req.getString("toWhoUid"));
			owner.cleaned.add(req.getString("uuid"));
			owner.news.add(0, message(3, me).put("MC", me.name));
			owner.praisesLeft = Math.max(0, owner.praisesLeft - 1);
			break;
		case "ecCollectClean":
			me.cleaned.remove(req.getString("uuid"));
			break;
		case "ecUpdateProfile":
			me.avatar = req.optInt("avatarID", me.avatar);
			me.name = req.optString("displayName", me.name);
			me.fid = req.optString("solbelorID", me.fid);
			break;
		case "ecGetRateDiamond":
		case "ecQuit":
			break;
		default:
			return false;
		}
		return true;
	}

	private static Device device(String uid) throws JSONException {
		Device d = devices.get(uid);
		if (d == null) {
			d = new Device(uid, devices.size() + 1);
			devices.put(uid, d);
		}
		return d;
	}

	/** The other player as the game names one (visit, wall, praise, gift, delete): by invitation code (FID), else by uid. */
	private static Device other(String id) throws JSONException {
		Device d = byFid(id);
		return d != null ? d : device(id);
	}

	private static Device byFid(String fid) {
		for (Device d : devices.values()) {
			if (d.fid.equals(fid)) {
				return d;
			}
		}
		return null;
	}

	/** A message (PlayerInfo: every key present) of the given type from a device. */
	private static JSONObject message(int type, Device from) throws JSONException {
		return new JSONObject().put("MT", type).put("MC", "").put("MF", from.name).put("PD", from.uid).put("PA", 0)
				.put("PLI", "").put("PPC", 0).put("PPT", 0).put("MD", ++lastId).put("TS", System.currentTimeMillis())
				.put("PAD", 0).put("PL", 0).put("PDS", 0);
	}

	/** A device's messages: friend requests, presents and the offers of other games. */
	private static JSONArray messages(Device d) {
		JSONArray messages = new JSONArray(d.inbox);
		for (JSONObject offer : offers) {
			messages.put(offer);
		}
		return messages;
	}

	private static JSONObject find(List<JSONObject> messages, int type, String uid) throws JSONException {
		for (JSONObject m : messages) {
			if (m.getInt("MT") == type && m.getString("PD").equals(uid)) {
				return m;
			}
		}
		return null;
	}

	private static void removeMessage(List<JSONObject> messages, long mid) throws JSONException {
		for (Iterator<JSONObject> i = messages.iterator(); i.hasNext();) {
			if (i.next().getLong("MD") == mid) {
				i.remove();
			}
		}
	}

	/** The profile (PlayerData: every key present). */
	private static JSONObject profile(Device d) throws JSONException {
		return new JSONObject().put("LL", d.level).put("P", d.population).put("H", d.happiness).put("DN", d.name)
				.put("U", d.uid).put("AR", 0.0).put("C", d.coins).put("AD", d.avatar).put("RGC", d.giftsLeft)
				.put("EX", d.exp).put("MS", d.mapSize).put("RCC", d.praisesLeft).put("D", d.gems).put("FID", d.fid)
				.put("IR", false).put("VC", 0).put("TL", 0).put("IFC", d.buildings.isEmpty()).put("IS", false)
				.put("IF", false);
	}

	/** Friends (with the player first), the community (everyone else) or the top 50 by one measure. */
	private static JSONArray users(Device me, String action, int topUserType) throws JSONException {
		List<Device> list = new ArrayList<Device>();
		if (action.equals("ecGetFriendList")) {
			list.add(me);
			for (String uid : me.friends) {
				list.add(device(uid));
			}
		} else {
			for (Device d : devices.values()) {
				if (action.equals("ecGetTopUsers") || (d != me && !me.friends.contains(d.uid))) {
					list.add(d);
				}
			}
		}
		if (action.equals("ecGetTopUsers")) {
			list.sort((a, b) -> measure(b, topUserType) - measure(a, topUserType));
			list = list.subList(0, Math.min(50, list.size()));
		}
		JSONArray users = new JSONArray();
		for (Device d : list) {
			users.put(profile(d));
		}
		return users;
	}

	private static int measure(Device d, int topUserType) {
		switch (topUserType) {
		case 1:
			return d.coins;
		case 2:
			return d.happiness;
		case 3:
			return d.population;
		default:
			return d.level;
		}
	}

	/** The buildings, each with the product (BP) made in it, if any. */
	private static JSONArray buildings(Device d) throws JSONException {
		JSONArray list = new JSONArray();
		for (JSONObject b : d.buildings.values()) {
			JSONObject copy = new JSONObject(b.toString());
			// BIC 1: praised by a visitor, the praise not yet collected
			copy.put("BIC", d.cleaned.contains(b.getString("MU")) ? 1 : 0);
			for (JSONObject p : d.products.values()) {
				if (p.getString("PM").equals(b.getString("MU"))) {
					copy.put("BP", p);
				}
			}
			list.put(copy);
		}
		return list;
	}

	private static void putBuilding(Device d, JSONObject building, long now) throws JSONException {
		JSONObject product = (JSONObject) building.remove("BP");
		if (product != null) {
			putProduct(d, product, now);
		}
		d.buildings.put(building.getString("MU"), building);
	}

	private static void removeBuilding(Device d, String uuid) throws JSONException {
		d.buildings.remove(uuid);
		for (Iterator<JSONObject> i = d.products.values().iterator(); i.hasNext();) {
			if (i.next().getString("PM").equals(uuid)) {
				i.remove();
			}
		}
	}

	/** Stores a product as sent, stamped with its start time (PST) on the server. */
	private static void putProduct(Device d, JSONObject product, long now) throws JSONException {
		if (!product.has("PST")) {
			product.put("PST", now);
		}
		d.products.put(product.getString("PU"), product);
	}

	/** The n-th task (CityInfo): reach level n + 2. */
	private static JSONObject task(int n) throws JSONException {
		if (n >= 20) {
			return null;
		}
		return new JSONObject().put("TI", n + 1).put("TP", 4).put("T", "Level " + (n + 2))
				.put("D", "Reach level " + (n + 2) + ".").put("PCT", n + 2).put("PCN", 0).put("PT", 0)
				.put("PC", 100 * (n + 1)).put("PX", 10 * (n + 1)).put("IS", true);
	}
}
