/*
 * Receives the outcome of the photo upload started by ScreenPostListener and only logs it. Success
 * prints one line. Each failure kind prints its stack trace and then a tagged message to standard
 * error.
 */
package com.solbelor.facebook;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;

final class ScreenPostCallback implements com.obderia.async.TransferCallback
{
	final ScreenPostListener	listener;

	ScreenPostCallback(ScreenPostListener listener)
	{
		this.listener = listener;
	}

	@Override
	public final void onSuccess()
	{
		System.err.println("Post to wall complete");
	}

	@Override
	public final void onIoError(IOException exception)
	{
		// Nothing is retried or shown to the user, so a failed upload ends here.
		exception.printStackTrace();
		System.err.println("[EC]: onIOException");
	}

	@Override
	public final void onFileNotFound(FileNotFoundException exception)
	{
		exception.printStackTrace();
		System.err.println("[EC]: onFileNotFoundException");
	}

	@Override
	public final void onMalformedUrl(MalformedURLException exception)
	{
		exception.printStackTrace();
		System.err.println("[EC]: onMalformedURLException");
	}
}
