/*
 * One thread per transfer: it calls the client's transfer with the path, parameters and method,
 * then calls exactly one callback method on this thread, never on the UI thread. Exceptions are
 * routed by type. Only IOException and its subclasses are caught, so any other exception ends the
 * thread and no callback is called.
 */
package com.obderia.async;

import android.os.Bundle;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;

final class TransferWorker extends Thread {
	private final Object lock;
	private final String graphPath;
	private final Bundle params;
	private final String httpMethod;
	private final TransferCallback callback;
	final TransferStarter owner;

	TransferWorker(final TransferStarter transferStarter, final String graphPath, final Bundle params,
			final String httpMethod, final TransferCallback callback) {
		this.owner = transferStarter;
		this.lock = null;
		this.graphPath = graphPath;
		this.params = params;
		this.httpMethod = httpMethod;
		this.callback = callback;
	}

	@Override
	public final void run() {
		try {
			// onSuccess is called only if transfer returns without throwing.
			this.owner.client.transfer(this.graphPath, this.params, this.httpMethod);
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
