/*
 * Try-again callback for the network-error dialog that LoadingHandler shows; it reaches the
 * loading activity through the handler and calls retry.
 */
package com.solbelor.empire;

import com.solbelor.util.Callback;

final class RetryListener implements Callback {
  final LoadingHandler handler;

  RetryListener(final LoadingHandler handler) {
    this.handler = handler;
  }

  @Override
  public final void onCallback() {
    handler.activity.retry();
  }
}
