/*
 * Each call starts a new TransferWorker thread and returns at once. The worker calls
 * client.transfer and then reports through the callback.
 */
package com.obderia.async;

import android.os.Bundle;

public final class TransferStarter {
  Connection client;

  public TransferStarter(final Connection client) {
    this.client = client;
  }

  public final void startTransfer(final String graphPath, final Bundle params, final String httpMethod,
      final TransferCallback callback) {
    new TransferWorker(this, graphPath, params, httpMethod, callback).start();
  }
}
