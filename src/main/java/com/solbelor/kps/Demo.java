/*
 * Goes fullscreen, records one sample game, shows the game dialog at once, and shows a refreshed
 * one after the background check reports back through DemoResultListener and DemoHandler.
 */
package com.solbelor.kps;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;

import com.solbelor.kps.ui.KpsClient;

public class Demo extends Activity {

	/**
	 * Created while the activity is built on the main thread, so its messages are handled there.
	 */
	Handler handler = new DemoHandler(this);

	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);

		// Window features must be requested before any content is added to the window.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		// Opens the database that markLaunched and loadGames rely on, so it must come first.
		KpsManager.init(this);

		GameInfo data = new GameInfo();
		// -1 marks a game not yet seen installed, which the list shows with an Install button.
		data.days = -1;
		data.goalDays = 10;
		data.lastCheckTime = 0;
		data.title = "Shooting";
		data.packageName = "com.example.kkk";
		data.startTime = System.currentTimeMillis();
		data.marketLink = "market://search?q=pname:" + data.packageName;

		// startTime is now, so zero days have passed and the full 10-day goal is stored, but only
		// if this package has no row yet.
		KpsManager.markLaunched(data, "test");

		KpsManager.startCheck(getApplicationContext(), new DemoResultListener(
				this));

		KpsClient dialog = new KpsClient(this, KpsManager.loadGames());
		dialog.show();
	}
}
