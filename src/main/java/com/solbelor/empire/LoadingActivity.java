/*
 * Runs the startup chain. onCreate on the UI thread shows a plain text screen, installs
 * LoadingHandler and sets up the static game systems, then retry hands load to a worker thread.
 * load signs in, waits for PreloadThread, starts two background threads, opens GameActivity and
 * finishes; any failure leaves this screen up for the handler to act on.
 */
package com.solbelor.empire;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.solbelor.age.framework.display.ScreenMetrics;
import com.solbelor.empire.audio.MusicPlayer;
import com.solbelor.empire.audio.SoundEffects;
import com.solbelor.empire.buildings.ImageCache;
import com.solbelor.empire.config.LevelTables;
import com.solbelor.empire.db.TaskCache;
import com.solbelor.empire.halloween.R;
import com.solbelor.empire.helper.GameHelper;
import com.solbelor.empire.mapobject.MapObjectFactory;
import com.solbelor.empire.model.WorldData;
import com.solbelor.empire.network.NetworkCenter;
import com.solbelor.empire.queue.BuildQueue;
import com.solbelor.empire.state.GameSetup;
import com.solbelor.empire.state.GameState;
import com.solbelor.empire.state.PlayerData;
import com.solbelor.empire.store.StoreItemFactory;
import com.solbelor.empire.task.TaskManager;
import com.solbelor.empire.ui.dialog.CommonDialog;
import com.solbelor.empire.ui.UiManager;
import com.solbelor.engine.map.MapManager;
import com.solbelor.kps.KpsManager;
import com.solbelor.tracking.ItemManager;
import com.solbelor.util.ContextUtil;

/**
 * The loading screen: signs in to the game server, loads the images, the sounds and the city, then
 * opens the game screen. A network error offers retry() through LoadingHandler.
 */
public final class LoadingActivity extends Activity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
        WindowManager.LayoutParams.FLAG_FULLSCREEN);
    TextView text = new TextView(this);
    text.setGravity(Gravity.CENTER);
    text.setBackgroundColor(0xFF2B1D4E);
    text.setTextColor(0xFFFFFFFF);
    text.setText(R.string.loading);
    setContentView(text);

    // Installed before any network work, so SyncCallback reports from load reach this screen.
    GameState.handler = new LoadingHandler(this);
    // Made here, before GameActivity exists, because GameActivity's onCreate already calls into
    // sharedCommon.
    UiManager.sharedCommon = new CommonDialog(this);
    // Runs before the tile sizes and the rest of the setup, as ScreenMetrics requires of anything
    // that scales by it.
    ScreenMetrics.init(getResources().getDisplayMetrics());
    MapManager.initTileSizes();
    LevelTables.applyConfig();
    GameState.reset();
    // The application context outlives this activity, which finishes when loading ends.
    Context context = getApplicationContext();
    MapObjectFactory.setContext(context);
    StoreItemFactory.setAppContext(context);
    TaskCache.init(context);
    TaskManager.init(context);
    // the promoted games of the exit dialog, also when the notification opens loading directly
    ItemManager.init(context);
    retry();
  }

  /** Signs in and loads on a worker thread; also the "try again" of the network error dialog. */
  void retry() {
    // A new thread every call, so a retry while a load is still running starts a second load.
    new Thread() {
      @Override
      public void run() {
        load();
      }
    }.start();
  }

  private void load() {
    Context context = getApplicationContext();
    // Stopped first, so a retry starts the network from a stopped state.
    NetworkCenter.stop();
    PlayerData.initResult = NetworkCenter.init(ContextUtil.getDeviceId(context),
        GameHelper.getVersionCode(context), new SyncCallback());
    if (PlayerData.initResult == null) {
      // SyncCallback has already told LoadingHandler what went wrong.
      return;
    }
    try {
      WorldData world = NetworkCenter.getInstance().getInitInfo();
      GameState.inTutorial = world.isNewUser;
      GameSetup.init();
      PreloadThread preload = new PreloadThread(this);
      preload.start();
      // The worker waits here, so GameActivity starts only after PreloadThread has ended; an
      // interrupt lands in the catch below.
      preload.join();
      // Cleared before loadProfile runs with the reply.
      PlayerData.marketCount = 0;
      BuildQueue.clearAll();
      GameHelper.loadProfile(context, world);
      // Not joined: these threads keep running alongside the game screen.
      new NetworkStatusThread(this).start();
      new ItemLoaderThread(this).start();
      // finish takes the loading screen off the back stack, so the game screen does not lead back
      // here.
      startActivity(new Intent(this, GameActivity.class));
      finish();
    } catch (Exception e) {
      // Any exception from the sign-in reply onward ends the load; the screen stays and
      // GameState.notifyUpdate is sent.
      e.printStackTrace();
      GameState.notifyUpdate();
    }
  }

  void preloadImages(Context context) {
    ImageCache.loadAll(context, context.getResources());
  }

  void preloadSounds(Context context) {
    SoundEffects.init(context);
    MusicPlayer.initBgMusic(context);
    MusicPlayer.initEffectMusic(context);
  }

  static Bitmap downloadBitmap(String url) {
    return KpsManager.downloadBitmap(url);
  }
}
