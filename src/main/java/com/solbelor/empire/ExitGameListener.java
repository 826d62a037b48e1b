package com.solbelor.empire;

import com.solbelor.empire.ui.dialog.DialogCallback;

/**
 * Confirming the exit-game dialog ends the whole process with status 0.
 */
final class ExitGameListener implements DialogCallback {
  final LoadingHandler handler;

  ExitGameListener(final LoadingHandler handler) {
    this.handler = handler;
  }

  @Override
  public final void onConfirm() {
    System.exit(0);
  }
}
