/*
 * Confirm action for the quit dialog opened by GameScene.onBack: it stores IS_ON_FRONT as false,
 * refreshes the task alarm, then exits through the scene's activity.
 */
package com.solbelor.empire.scene;

import com.solbelor.empire.task.TaskManager;
import com.solbelor.util.Callback;
import com.solbelor.util.prefs.Prefs;

final class QuitCallback implements Callback {
    final GameScene owner;

    QuitCallback(GameScene parent) {
        owner = parent;
    }

    @Override
    public final void onCallback() {
        Prefs.putBoolean(owner.activity, "IS_ON_FRONT", false);
        TaskManager.updateAlarm();
        owner.activity.exitGame();
    }
}
