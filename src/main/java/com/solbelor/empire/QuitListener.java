/*
 * Quit-button callback for the retry dialog that LoadingHandler shows; it terminates the process
 * with exit status 0.
 */
package com.solbelor.empire;

import com.solbelor.util.Callback;

final class QuitListener implements Callback {
  final LoadingHandler handler;

  QuitListener(final LoadingHandler handler) {
    this.handler = handler;
  }

  @Override
  public final void onCallback() {
    System.exit(0);
  }
}
