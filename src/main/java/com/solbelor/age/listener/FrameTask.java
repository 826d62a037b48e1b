/*
 * Final onEvent forwards to execute, which each subclass supplies as its action.
 */
package com.solbelor.age.listener;

public abstract class FrameTask implements EventListener
{
	@Override
	public final void onEvent()
	{
		execute();
	}

	public abstract void execute();
}
