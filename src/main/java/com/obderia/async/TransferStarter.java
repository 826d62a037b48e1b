package com.obderia.async;

import android.os.Bundle;

public final class TransferStarter {
  Connection client;

  public TransferStarter(final Connection client) {
    this.client = client;
  }

  public final void startTransfer(final String url, final Bundle callbackData, final String filePath,
      final TransferCallback callback) {
    new TransferWorker(this, url, callbackData, filePath, callback).start();
  }
}
