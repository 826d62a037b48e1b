/*
 * Network callback that passes sync events to the game: refresh, message and sync post codes 2, 3
 * and 7 to GameState.handler when one is set, and are dropped otherwise. Abort and illegal
 * requests call GameState directly. onMessage stores the tag and text before posting, so the
 * handler can read them.
 */
package com.solbelor.empire;

import android.util.Log;

import com.solbelor.empire.model.NetworkCallback;
import com.solbelor.empire.state.GameState;

public final class SyncCallback implements NetworkCallback {
  @Override
  public final void onAbort() {
    GameState.notifyUpdate();
  }

  @Override
  public final void onMessage(final String playerTag, final String message) {
    GameState.playerTag = playerTag;
    GameState.lastMessage = message;
    if (GameState.handler != null) {
      GameState.handler.sendEmptyMessage(3);
    }
  }

  @Override
  public final void onRefresh() {
    if (GameState.handler != null) {
      GameState.handler.sendEmptyMessage(2);
    }
  }

  @Override
  public final void onSync() {
    if (GameState.handler != null) {
      GameState.handler.sendEmptyMessage(7);
    }
  }

  @Override
  public final void onQuit() {
    // Only logs; no state changes.
    Log.e("=================>", "Quit anyc!");
  }

  @Override
  public final void onIllegalRequest() {
    Log.e("=================>", "onSyncError:");
    GameState.notifyRedraw();
  }
}
