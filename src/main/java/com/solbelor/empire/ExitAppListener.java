package com.solbelor.empire;

import com.solbelor.empire.ui.dialog.DialogCallback;

final class ExitAppListener implements DialogCallback {
  final LoadingHandler handler;

  ExitAppListener(final LoadingHandler handler) {
    this.handler = handler;
  }

  @Override
  public final void onConfirm() {
    // Ends the process with status 0; this call does not return normally.
    System.exit(0);
  }
}
