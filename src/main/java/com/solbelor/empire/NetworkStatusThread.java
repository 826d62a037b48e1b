/*
 * Background thread that fetches the initial message bundle, locks the game in GameState while new
 * warnings exist, marks the state dirty when there are new notices or warnings, then refreshes the
 * main-menu top buttons.
 */
package com.solbelor.empire;

import com.solbelor.empire.model.MessageBundle;
import com.solbelor.empire.network.NetworkCenter;
import com.solbelor.empire.state.GameState;
import com.solbelor.empire.ui.handler.MainMenu;

final class NetworkStatusThread extends Thread {
  final LoadingActivity activity;

  NetworkStatusThread(final LoadingActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void run() {
    try {
        MessageBundle bundle = NetworkCenter.getInstance().getInitMessages();
        // locked is written on both branches, so a lock from an earlier run is cleared when no
        // warnings arrive.
        if (bundle.hasNewWarnings) {
          GameState.locked = true;
        } else {
          GameState.locked = false;
        }
        if (bundle.hasNewNotices || bundle.hasNewWarnings) {
          // dirty is only ever set here, never cleared.
          GameState.dirty = true;
        }
        MainMenu.showTopButtons();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
