/*
 * Tests the splash screen's buttons: the two social links and the download button of an advertised
 * game fetched from the services server. Before each test the servers are started, their click
 * reports and the stored ad preferences cleared, and FirstPage is started once and waited on until
 * the server's ad version reaches the preferences, so every test begins with an ad ready to show.
 * Results are read from the intents the page starts and from the click reports the server records.
 */
package com.solbelor.empire.halloween;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.View;

import com.solbelor.empire.GameRun;
import com.solbelor.service.server.ServiceServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashButtonsTest {
	private SharedPreferences ad;

	@Before
	public void fetchTheAd() throws Exception {
		GameRun.standIns();
		ServiceServer.clearReports();
		// Cleared so that no ad version left by an earlier test can satisfy the wait below.
		ad = RuntimeEnvironment.getApplication().getSharedPreferences("game_ad_version_preference", Context.MODE_PRIVATE);
		ad.edit().clear().commit();
		// AsyncTask's serial queue may still hold a task of an earlier test's game screen.
		ShadowPausedAsyncTask.overrideExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		// The first start fetches the ad and its image in the background; a later start shows it.
		Robolectric.buildActivity(FirstPage.class).setup();
		// Waits at most 200 x 50 ms = 10 s for the background fetch; the assertion after it fails
		// if the ad never arrived.
		for (int i = 0; i < 200 && ad.getInt("game_ad_version", -1) != ServiceServer.adVersion; i++) {
			Thread.sleep(50);
		}
		assertEquals(ServiceServer.adPackage, ad.getString("game_ad_marketlink", ""));
	}

	@After
	public void anyActivityStartsAgain() {
		// Turns off the check the second test turns on, so an intent that no activity resolves
		// again starts without an exception.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
	}

	@Test
	public void theButtonsOpenTheStudiosPagesAndTheAdvertisedGamesDownload() throws Exception {
		FirstPage page = Robolectric.buildActivity(FirstPage.class).setup().get();
		page.findViewById(R.id.facebook).performClick();
		Intent intent = shadowOf(page).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertTrue(intent.getDataString().startsWith("http://www.facebook.com/pages/"));
		page.findViewById(R.id.twitter).performClick();
		assertTrue(shadowOf(page).getNextStartedActivity().getDataString().startsWith("http://twitter.com/"));

		View download = page.findViewById(R.id.game_download);
		assertEquals(View.VISIBLE, download.getVisibility());
		download.performClick();
		intent = shadowOf(page).getNextStartedActivity();
		assertEquals("market://search?q=pname:" + ServiceServer.adPackage, intent.getDataString());
		// The click is kept in the preferences and also reported to the server, with the
		// advertised package as target and this app's package as app.
		assertTrue(ad.getBoolean("game_ad_isclicked", false));
		List<JSONObject> clicks = clicks();
		assertEquals(ServiceServer.adPackage, clicks.get(0).getString("target"));
		assertEquals(page.getPackageName(), clicks.get(0).getString("app"));

		// Once clicked, the ad is no longer offered.
		page = Robolectric.buildActivity(FirstPage.class).setup().get();
		assertEquals(View.GONE, page.findViewById(R.id.game_download).getVisibility());
	}

	@Test
	public void withoutAMarketAppTheDownloadOpensTheStudiosApkLink() throws Exception {
		FirstPage page = Robolectric.buildActivity(FirstPage.class).setup().get();
		// With checkActivities(true), Robolectric throws for an intent no activity resolves, so
		// with a browser registered only for this link, the web intent can start and the market
		// link cannot.
		Intent web = new Intent(Intent.ACTION_VIEW,
				Uri.parse("https://www.studio.example/games/" + ServiceServer.adPackage + ".apk"));
		ResolveInfo browser = new ResolveInfo();
		browser.activityInfo = new ActivityInfo();
		browser.activityInfo.packageName = "com.example.browser";
		browser.activityInfo.name = "Browser";
		shadowOf(page.getPackageManager()).addResolveInfoForIntent(web, browser);
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);

		page.findViewById(R.id.game_download).performClick();
		assertEquals(web.getData(), shadowOf(page).getNextStartedActivity().getData());
		assertEquals(1, clicks().size());
	}

	/**
	 * Polls up to 50 x 100 ms = 5 s for a click report, then returns what arrived, possibly an
	 * empty list.
	 */
	private static List<JSONObject> clicks() throws InterruptedException {
		for (int i = 0; i < 50 && ServiceServer.reports("/tracking/click").isEmpty(); i++) {
			Thread.sleep(100);
		}
		return ServiceServer.reports("/tracking/click");
	}
}
