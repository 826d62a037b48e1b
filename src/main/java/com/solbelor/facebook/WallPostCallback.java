package com.solbelor.facebook;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;

/**
 * Callback for the me/feed post made in WallPostListener; every failure is only printed to the
 * error stream, never shown to the player.
 */
final class WallPostCallback implements com.b.a.c
{
	final WallPostListener	listener;

	WallPostCallback(WallPostListener listener)
	{
		this.listener = listener;
	}

	@Override
	public final void a()
	{
		System.err.println("Post to wall complete");
	}

	@Override
	public final void a(IOException exception)
	{
		exception.printStackTrace();
	}

	@Override
	public final void a(FileNotFoundException exception)
	{
		exception.printStackTrace();
	}

	@Override
	public final void a(MalformedURLException exception)
	{
		exception.printStackTrace();
	}
}
