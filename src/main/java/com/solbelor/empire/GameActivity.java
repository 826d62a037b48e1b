package com.solbelor.empire;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.solbelor.age.framework.AbsGameActivity;
import com.solbelor.empire.audio.MusicPlayer;
import com.solbelor.empire.helper.UsageTracker;
import com.solbelor.empire.network.NetworkCenter;
import com.solbelor.empire.scene.GameScene;
import com.solbelor.empire.speech.Spawner;
import com.solbelor.empire.state.GameState;
import com.solbelor.empire.task.TaskManager;
import com.solbelor.empire.tutorial.MapScroller;
import com.solbelor.empire.ui.UiManager;
import com.solbelor.empire.ui.handler.MainMenu;
import com.solbelor.facebook.FacebookScreenPoster;
import com.solbelor.util.prefs.Prefs;

/**
 * The game screen: the city map scene, the shared dialogs (made by GameScene through
 * TouchController) and the handler that acts on the codes the game sends to GameState.handler.
 */
public final class GameActivity extends AbsGameActivity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    GameState.handler = new GameHandler(this);
    setScene(new GameScene(this));
    MainMenu.updateAll();
    if (GameState.loading) {
      MapScroller.setupStage1();
    }
    Spawner.refreshIdleSlots();
  }

  @Override
  protected void onResume() {
    super.onResume();
    Prefs.putBoolean(this, "IS_ON_FRONT", true);
    MusicPlayer.playBgMusic();
    NetworkCenter.resume();
    UsageTracker.getInstance().start(this);
  }

  @Override
  protected void onPause() {
    Prefs.putBoolean(this, "IS_ON_FRONT", false);
    MusicPlayer.pauseBgMusic();
    NetworkCenter.pause();
    UsageTracker.stop(this);
    TaskManager.updateAlarm();
    super.onPause();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    FacebookScreenPoster.onActivityResult(requestCode, resultCode, data);
  }

  /** Before a resync signs in again: the map view goes back to its start. Called off the UI thread. */
  public void resetGameView() {
    getScene().reset();
  }

  /** Acts on the codes the game sends to GameState.handler while the map is shown. */
  static final class GameHandler extends Handler {
    private final GameActivity activity;

    GameHandler(GameActivity activity) {
      this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
      switch (msg.what) {
        case 1:
        case 7:
        case 8:
          UiManager.showNetworkSyncError(activity);
          break;
        case 2:
          UiManager.sharedShop.showServerMaintenance(null);
          break;
        case 3:
          UiManager.sharedShop.showUpgrade();
          break;
        case 4:
          MainMenu.updateAll();
          break;
        case 6:
          UiManager.sharedShop.showLevelUp();
          break;
        case 10:
          UiManager.sharedShop.showFatalError();
          break;
        case 11:
          MainMenu.updateAll();
          break;
        case 102:
          UiManager.sharedInfo.show();
          break;
        case 300:
          UiManager.sharedPopup.show();
          break;
      }
    }
  }
}
