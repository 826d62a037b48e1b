/*
 * Drives the game under Robolectric against the game server that GameServerStandIn runs and
 * RpcService points at, checking sign-in, a city loaded back after a restart, a refused action, a
 * wall post read on another device, a stop-on-failure request and empty replies. Each test starts
 * the game through GameRun, mostly signed in under an id of its own. It keeps the controller in
 * the shared field so tearDown can leave the game whatever the outcome. tearDown also calls
 * GameServerStandIn.refuse() with no action after every test.
 */
package com.solbelor.empire.network;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.solbelor.empire.GameActivity;
import com.solbelor.empire.GameRun;
import com.solbelor.empire.halloween.R;
import com.solbelor.empire.helper.GameHelper;
import com.solbelor.empire.mapobject.BaseBuilding;
import com.solbelor.empire.mapobject.MapObjectFactory;
import com.solbelor.empire.model.request.NetworkRequest;
import com.solbelor.empire.network.sync.NetworkState;
import com.solbelor.empire.state.PlayerData;
import com.solbelor.empire.ui.UiManager;
import com.solbelor.engine.map.MapManager;
import com.solbelor.rpc.service.RpcService;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.net.InetSocketAddress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** Issue 10: the sign-in, the city and the actions as the game sends them to the game server's stand-in. */
@RunWith(RobolectricTestRunner.class)
public class NetworkCenterTest {
	/**
	 * The running test's game. It stays null until a test starts one, which tells tearDown whether
	 * there is anything to leave. Tests that leave and restart reassign it, so tearDown leaves
	 * only the last game.
	 */
	private ActivityController<GameActivity> game;

	@After
	public void tearDown() {
		// Called with no action after every test, pass or fail, and before the game is left.
		GameServerStandIn.refuse();
		// A test that failed before starting a game leaves the field null, and leaving is skipped.
		if (game != null) {
			GameRun.leave(game);
		}
	}

	@Test
	public void signInLoadsTheCityAndABuildingSentIsInTheCityOfTheNextSignIn() throws Exception {
		// The id is this test's own. The sign-in must put it into PlayerData, along with a name
		// starting with "Player " and a non-empty fid.
		game = GameRun.toMapAs("h4-net-city", true);
		assertEquals("h4-net-city", PlayerData.userId);
		assertTrue(PlayerData.name.startsWith("Player "));
		assertFalse(PlayerData.fid.isEmpty());

		// Builds type 1, subtype 0 at tile (6, 7) and keeps the uuid it was given, the only key
		// that finds it again after the restart.
		String uuid = GameRun.build(1, 0, 6, 7);
		GameRun.leave(game);

		// A restart creates new map objects, so the building found here must come from the city
		// the server sent back.
		game = GameRun.toMap();
		BaseBuilding loaded = null;
		// Scans every map object for the uuid; if several match, the last one wins.
		for (Object o : MapManager.getSortedObjects()) {
			if (o instanceof BaseBuilding && uuid.equals(((BaseBuilding) o).uuid)) {
				loaded = (BaseBuilding) o;
			}
		}
		assertEquals(6, loaded.tileX);
		assertEquals(7, loaded.tileY);
		assertEquals(1, loaded.type);
	}

	@Test
	public void anActionTheServerRefusesShowsTheFatalError() throws Exception {
		game = GameRun.toMapAs("h4-net-refused", true);
		// From here on the server refuses ecCreateBuildings; tearDown's refuse() follows after
		// this test.
		GameServerStandIn.refuse("ecCreateBuildings");
		BaseBuilding house = MapObjectFactory.createObject(1, 0, 3, 3, false, null);
		// The building object is created but not placed, then sent straight through NetworkCenter,
		// so the refusal answers this one call.
		NetworkCenter.getInstance().createBuilding(GameHelper.toBuildingInfo(house));
		// The reply arrives off the UI thread, so until polls the condition with a limit of 10 and
		// returns whether it became true.
		assertTrue(GameRun.until(() -> UiManager.sharedCommon.isShowing(), 10));

		Dialog shown = ShadowDialog.getLatestDialog();
		// The latest dialog must be the shared common dialog itself, and the text gathered from
		// all its TextViews must contain system_fatal_error.
		assertSame(UiManager.sharedCommon, shown);
		assertTrue(shown.isShowing());
		assertTrue(texts(shown.getWindow().getDecorView()).contains(game.get().getString(R.string.system_fatal_error)));
	}

	@Test
	public void aWallMessageWrittenByOneDeviceIsReadByAnother() throws Exception {
		game = GameRun.toMapAs("h4-wall-owner", true);
		// The owner signs in once and leaves before the writer posts to that owner's wall.
		GameRun.leave(game);
		game = GameRun.toMapAs("h4-wall-writer", true);
		// Kept to check the author shown on the owner's device later.
		String writer = PlayerData.name;
		UiManager.sharedWall.showWall("h4-wall-owner", "Owner");
		// Waits for the wall to load before typing; the result of this wait is not asserted.
		GameRun.until(() -> !UiManager.sharedWall.progressDialog.isShowing(), 10);
		((EditText) UiManager.sharedWall.findViewById(R.id.post_message)).setText("Boo from next door");
		UiManager.sharedWall.findViewById(R.id.post_button).performClick();
		// Waits for the post's progress dialog to close before the writer leaves.
		GameRun.until(() -> !UiManager.sharedWall.progressDialog.isShowing(), 10);
		GameRun.leave(game);

		game = GameRun.toMapAs("h4-wall-owner", true);
		// The owner's messages are fetched in the background, so the list is polled until it holds
		// exactly one row, the new post.
		GameRun.press("OpenMessagesHandler");
		ListView wall = (ListView) UiManager.sharedMessage.findViewById(R.id.message_item);
		assertTrue(GameRun.until(() -> wall.getAdapter() != null && wall.getAdapter().getCount() == 1, 10));
		// Row 0 is built from the adapter rather than read from a laid-out child, so the check
		// does not depend on the list having been drawn.
		View row = wall.getAdapter().getView(0, null, wall);
		assertEquals("Boo from next door", ((TextView) row.findViewById(R.id.message_content)).getText().toString());
		assertEquals(writer, ((TextView) row.findViewById(R.id.message_leaver)).getText().toString());
	}

	@Test
	public void aRequestThatStopsOnFailureLeavesTheLineOpenWhenTheServerTakesIt() throws Exception {
		game = GameRun.toMapAs("h4-net-once", true);
		NetworkRequest once = new NetworkRequest();
		once.action = "ecGetRateDiamond";
		once.payload = new JSONObject().put("imei", "h4-net-once").toString();
		once.stopOnFailure = true;
		// Goes straight onto the channel with stopOnFailure set. The server takes
		// ecGetRateDiamond, so the line must stay open for the call below.
		NetworkCenter.getInstance().channel.enqueue(once);
		// A fixed pause that gives the channel time to send the request and handle the reply.
		Thread.sleep(3000);
		// a stopped line would refuse this with an IOException
		NetworkCenter.getInstance().addCoinsType4();
	}

	@Test
	public void anEmptyReplyForTheWallOrTheNewsIsAnEmptyList() throws Exception {
		game = GameRun.toMapAs("h4-net-empty", true);
		// An HTTP server on a free local port (port 0) that answers every path with status 200 and
		// no body (length -1).
		HttpServer silent = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		silent.createContext("/", exchange -> {
			exchange.sendResponseHeaders(200, -1);
			exchange.close();
		});
		silent.start();
		try {
			// Only the two calls below go to the silent server.
			RpcService.getInstance().setBaseUrl("http://127.0.0.1:" + silent.getAddress().getPort() + "/game/");
			// Cleared so the news result cannot come from an earlier reply.
			NetworkState.newsMessages = null;
			assertTrue(NetworkCenter.getInstance().getWallMessages("h4-net-nobody").isEmpty());
			assertTrue(NetworkCenter.getInstance().getNewsMessages().isEmpty());
		} finally {
			// Restores the URL from GameServerStandIn.start() even when an assertion fails, then
			// stops the silent server with no delay.
			RpcService.getInstance().setBaseUrl(GameServerStandIn.start() + "/game/");
			silent.stop(0);
		}
	}

	/** The texts of the TextViews under a view. */
	static String texts(View view) {
		// Depth-first: a view's own text comes before its children's, each followed by a newline,
		// and a view that is neither a TextView nor a group adds nothing. Callers use contains, so
		// a text split across two views would not match.
		StringBuilder all = new StringBuilder();
		if (view instanceof TextView) {
			all.append(((TextView) view).getText()).append('\n');
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				all.append(texts(((ViewGroup) view).getChildAt(i)));
			}
		}
		return all.toString();
	}
}
