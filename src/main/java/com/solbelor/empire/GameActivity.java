/*
 * Wires the map screen into the game's global state. onCreate swaps in its own handler and scene
 * before refreshing menus and notices. onResume and onPause start and stop music, network, usage
 * tracking and KPS checks in matching pairs. Game code reaches this activity by sending codes to
 * GameState.handler, which GameHandler turns into dialogs and menu refreshes on the UI thread.
 */
package com.solbelor.empire;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.solbelor.age.framework.AbsGameActivity;
import com.solbelor.empire.audio.MusicPlayer;
import com.solbelor.empire.helper.GameHelper;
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
import com.solbelor.facebook.FacebookWallPoster;
import com.solbelor.kps.GameResultListener;
import com.solbelor.kps.KpsManager;
import com.solbelor.kps.ui.KpsClient;
import com.solbelor.util.prefs.Prefs;

/**
 * The game screen: the city map scene, the shared dialogs (made by GameScene through
 * TouchController) and the handler that acts on the codes the game sends to GameState.handler.
 */
public final class GameActivity extends AbsGameActivity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Replaces the loading screen's handler, so codes sent from now on are handled here.
    GameState.handler = new GameHandler(this);
    setScene(new GameScene(this));
    MainMenu.updateAll();
    if (GameState.inTutorial) {
      // inTutorial comes from LoadingActivity's sign-in reply, so only a new player starts in
      // stage 1.
      MapScroller.setupStage1();
    }
    Spawner.refreshIdleSlots();
    UiManager.sharedCommon.showNextNotice();
  }

  @Override
  protected void onResume() {
    // The loop thread starts in super.onResume, before music and network resume.
    super.onResume();
    // The flag is true only between this call and onPause.
    Prefs.putBoolean(this, "IS_ON_FRONT", true);
    MusicPlayer.playBgMusic();
    NetworkCenter.resume();
    UsageTracker.getInstance().start(this);
    KpsManager.startCheck(this, new GameResultListener(this));
  }

  @Override
  protected void onPause() {
    Prefs.putBoolean(this, "IS_ON_FRONT", false);
    MusicPlayer.pauseBgMusic();
    NetworkCenter.pause();
    UsageTracker.stop(this);
    TaskManager.updateAlarm();
    // super.onPause comes last, so the loop stops only after everything above has paused.
    super.onPause();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Every result goes to both posters whatever its request code; the wall poster gets it only
    // when one exists.
    FacebookScreenPoster.onActivityResult(requestCode, resultCode, data);
    if (FacebookWallPoster.instance != null) {
      FacebookWallPoster.instance.onActivityResult(requestCode, resultCode, data);
    }
  }

  /** Before a resync signs in again: the map view goes back to its start. Called off the UI thread. */
  public void resetGameView() {
    // Runs on the caller's thread without taking the activity's lock.
    getScene().reset();
  }

  /** Acts on the codes the game sends to GameState.handler while the map is shown. */
  static final class GameHandler extends Handler {
    private final GameActivity activity;

    /**
     * Created in onCreate on the UI thread, so with the no-argument Handler constructor every
     * message is handled on the UI thread.
     */
    GameHandler(GameActivity activity) {
      this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
      // Codes not listed fall through and are ignored.
      switch (msg.what) {
        // 7 (no logic server) comes only from a resync's sign-in, which then sends 1 as well.
        case 1:
        case 8:
          UiManager.showNetworkSyncError(activity);
          break;
        case 2:
          // The callback passed is exitGame, which stops the loop and finishes the activity.
          UiManager.sharedCommon.showServerMaintenance(activity::exitGame);
          break;
        case 3:
          UiManager.sharedCommon.showUpgrade();
          break;
        case 4:
          MainMenu.updateAll();
          // after the rewarded notice has closed (its dismissal is queued behind this message)
          post(UiManager.sharedCommon::showNextNotice);
          break;
        case 6:
          UiManager.sharedCommon.showLevelUp();
          break;
        case 10:
          UiManager.sharedCommon.showFatalError();
          break;
        case 11:
          MainMenu.updateAll();
          break;
        case 12:
          // a KPS check has counted (kps.GameResultListener): the list anew, and the gems it earned, paid once
          UiManager.sharedKpsClient = new KpsClient(activity, KpsManager.loadGames());
          // The count is read, reset, then shown: zeroing it before the dialog means a second code
          // 12 finds 0 and grants nothing again.
          int kpsGems = GameHelper.getKpsGems(activity);
          if (kpsGems > 0) {
            GameHelper.resetKpsGems(activity);
            UiManager.sharedCommon.showGemRewards(kpsGems, null);
          }
          break;
        case 102:
          UiManager.sharedScreenshots.show();
          break;
        case 300:
          // Back with other games to try: Yes quits; a game picked from the list opens its page.
          UiManager.sharedExit.showBanner(activity::exitGame, () -> { });
          break;
      }
    }
  }
}
