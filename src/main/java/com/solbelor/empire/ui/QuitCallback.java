/*
 * Ends the whole process with exit status 0 when this callback runs.
 */
package com.solbelor.empire.ui;

import com.solbelor.util.Callback;

final class QuitCallback implements Callback
{
	@Override
	public final void onCallback()
	{
		System.exit(0);
	}
}
