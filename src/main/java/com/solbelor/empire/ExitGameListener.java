/*
 * Dialog action, given by LoadingHandler to the network-error dialog, that terminates the process
 * with exit status 0.
 */
package com.solbelor.empire;

import com.solbelor.empire.ui.dialog.Action;

final class ExitGameListener implements Action {
  final LoadingHandler handler;

  ExitGameListener(final LoadingHandler handler) {
    this.handler = handler;
  }

  @Override
  public final void execute() {
    System.exit(0);
  }
}
