package com.obderia.async;

import android.os.Bundle;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;

final class TransferWorker extends Thread {
	private final Object lock;
	private final String url;
	private final Bundle extras;
	private final String path;
	private final TransferCallback callback;
	final TransferStarter owner;

	TransferWorker(final TransferStarter transferStarter, final String url, final Bundle extras, final String path,
			final TransferCallback callback) {
		this.owner = transferStarter;
		this.lock = null;
		this.url = url;
		this.extras = extras;
		this.path = path;
		this.callback = callback;
	}

	@Override
	public final void run() {
		try {
			this.owner.client.transfer(this.url, this.extras, this.path);
			this.callback.onSuccess();
		} catch (final FileNotFoundException e) {
			this.callback.onFileNotFound(e);
		} catch (final MalformedURLException e) {
			this.callback.onMalformedUrl(e);
		} catch (final IOException e) {
			this.callback.onIoError(e);
		}
	}
}
