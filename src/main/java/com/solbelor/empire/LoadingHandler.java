/*
 * Handler for the loading screen that turns message codes into dialogs: network error, server
 * maintenance, upgrade prompt, retry-or-quit network error and fatal error. Each branch wraps its
 * dialog call in try/catch, so a failing dialog is only logged and message handling goes on.
 * Dialog buttons are wired to listener classes that reach the activity back through this handler.
 */
package com.solbelor.empire;

import android.os.Handler;
import android.os.Message;

import com.solbelor.empire.halloween.R;
import com.solbelor.empire.ui.UiManager;
import com.solbelor.util.DialogUtil;

final class LoadingHandler extends Handler {
  final LoadingActivity activity;

  LoadingHandler(final LoadingActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void handleMessage(Message msg) {
    // Only codes 1, 2, 3, 7 and 10 are handled; any other code is dropped silently.
    switch (msg.what) {
      case 1:
        try {
          // Code 1: the dialog's action exits the process.
          UiManager.sharedCommon.showNetworkError(new ExitGameListener(this));
        } catch (Exception e) {
          e.printStackTrace();
        }
        break;
      case 2:
        try {
          // Code 2: the maintenance dialog's action also exits the process.
          UiManager.sharedCommon.showServerMaintenance(new ExitAppListener(this));
        } catch (Exception e) {
          e.printStackTrace();
        }
        break;
      case 3:
        try {
          UiManager.sharedCommon.showUpgrade();
        } catch (Exception e) {
          e.printStackTrace();
        }
        break;
      case 7:
        try {
          // Code 7 builds a two-button dialog from string resources: try again calls
          // activity.retry through RetryListener, and quit exits through QuitListener.
          DialogUtil.showNetworkErrorDialog(
              activity,
              R.string.info_network_error,
              R.string.title_network_error,
              R.string.try_again,
              R.string.quit, new RetryListener(this), new QuitListener(this));
        } catch (Exception e) {
          e.printStackTrace();
        }
        break;
      case 10:
        try {
          UiManager.sharedCommon.showFatalError();
        } catch (Exception e) {
          e.printStackTrace();
        }
        break;
    }
  }
}
