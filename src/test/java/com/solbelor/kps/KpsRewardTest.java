package com.solbelor.kps;

import android.content.pm.PackageInfo;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.solbelor.empire.GameActivity;
import com.solbelor.empire.GameRun;
import com.solbelor.empire.halloween.R;
import com.solbelor.empire.helper.GameHelper;
import com.solbelor.empire.network.GameServerStandIn;
import com.solbelor.empire.state.PlayerData;
import com.solbelor.empire.ui.UiManager;
import com.solbelor.empire.ui.dialog.CommonDialog;
import com.solbelor.service.server.ServiceServer;

import org.json.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class KpsRewardTest {
	private static final String GAME = "com.example.kpsreward";

	@Test
	public void anOfferedGameIsListedAndInstalledForItsDaysPaysItsGemsOnce() throws Exception {
		GameRun.standIns();
		// The offer has to exist before the game reaches its map, because the notice is expected
		// to be showing as soon as toMap returns.
		GameServerStandIn.offer(GAME, "Haunted Farm", 3);
		ActivityController<GameActivity> game = GameRun.toMap();
		try {
			// the server's offer (message type 8): the game tells of it, and its OK opens the list
			CommonDialog notice = UiManager.sharedCommon;
			assertTrue(notice.isShowing());
			assertEquals("You started Haunted Farm. Keep playing it every day to earn free gems.", text(notice, R.id.message));
			notice.findViewById(R.id.btnOk).performClick();
			assertTrue(UiManager.sharedKpsClient.isShowing());
			ListView list = (ListView) UiManager.sharedKpsClient.findViewById(R.id.game_list);
			// The loop stops only on a match, so the offered game must be among the listed rows.
			// The found index is reused for every later lookup of that row.
			int at = 0;
			while (!GAME.equals(((GameInfo) list.getAdapter().getItem(at)).packageName)) {
				at++;
			}
			// not installed yet: its Install opens the store and reports the click
			Button install = (Button) list.getAdapter().getView(at, null, list).findViewById(R.id.btn);
			assertEquals("Install", install.getText().toString());
			// Clearing first makes get(0) below the report of this Install click, not of anything
			// the game reported earlier.
			ServiceServer.clearReports();
			install.performClick();
			// Robolectric's shadow records the activity that Install started instead of launching
			// it. Its data is the store search URI for the package.
			assertEquals("market://search?q=pname:" + GAME, shadowOf(game.get()).getNextStartedActivity().getDataString());
			JSONObject click = ServiceServer.reports("/stats/click").get(0);
			assertEquals(GAME, click.getString("target"));
			assertEquals(3, click.getInt("source"));
			UiManager.sharedKpsClient.dismiss();
			GameRun.idle(2);

			// installed and played for two of its three days
			PackageInfo installed = new PackageInfo();
			installed.packageName = GAME;
			shadowOf(game.get().getPackageManager()).installPackage(installed);
			GameInfo row = KpsDatabase.findByPackage(GAME);
			// Two days in milliseconds is 2 * 24 * 3600 * 1000 = 172,800,000. Subtracting it makes
			// the stored check time look two days old, which is what should earn 2 of the 3 days.
			// The update below writes it back so the next check reads it.
			row.lastCheckTime -= 2 * 24 * 3600 * 1000L;
			KpsDatabase.update(row);
			// Read just before the resume so the assertion below measures only this payout.
			int gems = PlayerData.gems;
			game.pause().resume();
			// Bounded at 20 idle turns so a payout that never comes fails on the text assertion
			// instead of hanging the test.
			for (int i = 0; i < 20 && !notice.isShowing(); i++) {
				GameRun.idle(1);
			}
			assertEquals("You got 2 gems.", text(notice, R.id.message));
			notice.findViewById(R.id.btnOk).performClick();
			assertEquals(gems + 2, PlayerData.gems);
			// the list from the HUD shows the days the check counted
			GameRun.press("OpenKpsClientHandler");
			list = (ListView) UiManager.sharedKpsClient.findViewById(R.id.game_list);
			assertEquals("2/3", ((TextView) list.getAdapter().getView(at, null, list).findViewById(R.id.days)).getText().toString());
			// also in the row of the Install from before, handed back for reuse
			assertEquals("2/3", ((TextView) list.getAdapter().getView(at, (android.view.View) install.getParent(), list).findViewById(R.id.days)).getText().toString());
			UiManager.sharedKpsClient.dismiss();

			// the days are paid once
			notice.dismiss();
			game.pause().resume();
			GameRun.idle(3);
			assertFalse(notice.isShowing());
			assertEquals(gems + 2, PlayerData.gems);
			assertEquals(-1, GameHelper.getKpsGems(game.get()));
		} finally {
			GameServerStandIn.withdraw();
			GameRun.leave(game);
			// the tests that follow open kps.db afresh
			ReflectionHelpers.setStaticField(KpsDatabase.class, "database", null);
		}
	}

	/**
	 * Text of the dialog's TextView with the given id. An id that is missing from the dialog gives
	 * null from findViewById and so a NullPointerException.
	 */
	private static String text(CommonDialog dialog, int id) {
		return ((TextView) dialog.findViewById(id)).getText().toString();
	}
}
