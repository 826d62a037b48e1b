/*
 * Receives the outcome of the feed post started by WallPostListener. Success prints one line. Each
 * failure prints only its stack trace, with no tagged message and no retry.
 */
package com.solbelor.facebook;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;

final class WallPostCallback implements com.obderia.async.TransferCallback
{
	final WallPostListener	listener;

	WallPostCallback(WallPostListener listener)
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
		exception.printStackTrace();
	}

	@Override
	public final void onFileNotFound(FileNotFoundException exception)
	{
		exception.printStackTrace();
	}

	@Override
	public final void onMalformedUrl(MalformedURLException exception)
	{
		exception.printStackTrace();
	}
}
