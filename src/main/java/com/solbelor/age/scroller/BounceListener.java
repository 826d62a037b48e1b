/*
 * On a track press, wakes one thread waiting on the owner's lock task, then starts a stopped panel
 * up from its lowered stop or down from its raised stop and stops the track looping. The second
 * check fails once a mode is set, so one press starts one move.
 */
package com.solbelor.age.scroller;

import com.solbelor.age.listener.FrameTask;

/**
 * Starts the scroller moving up or down when its track is pressed.
 */
final class BounceListener extends FrameTask
{
	final BounceScroller owner;

	BounceListener(final BounceScroller instance)
	{
		owner = instance;
	}

	@Override
	public final void execute()
	{
		if (owner.lock != null)
		{
			synchronized (owner.lock)
			{
				owner.lock.notify();
			}
		}

		if (owner.mode == Mode.STOP && owner.y == owner.maxPosition)
		{
			owner.mode = Mode.MOVING_UP;
			owner.track.setLooping(false);
		}

		if (owner.mode == Mode.STOP && owner.y == owner.minPosition)
		{
			owner.mode = Mode.MOVING_DOWN;
			owner.track.setLooping(false);
		}
	}
}
