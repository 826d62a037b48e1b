package com.solbelor.age.animation;

import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.Transformation;

import com.solbelor.age.listener.BaseListener;

/**
 * <code>Animation2</code> 2nd animation structure
 */
public abstract class Animation2
{
	/** start display time */
	protected long      startTime;

	/**duration which the animation will play */
	protected long      duration;

	/** if the animation will finish */
	protected boolean   finished;

	/** if true, the animation can repeat itself. */
	protected boolean   looping;

	/** the current animation is paused */
	protected boolean   paused;

	protected Interpolator interpolator;

	protected BaseListener listener;


	public Animation2(){
		startTime = -1;
		duration = 0;
		finished = false;
		looping = false;

		// No interpolator is set before this point, so every instance starts with a linear one.
		if (interpolator == null) {
			interpolator = new LinearInterpolator();
		}
	}


	/**
	 * Providing the callback to handle the specific animation such like
	 * Animation. Implemented by subclass.
	 * @param progress interpolated progress of the animation
	 * @param transform
	 */
	protected abstract void onProgress(float progress, Transformation transform);

	public final boolean isFinished(){
		return finished;
	}

	/**
	 * Update the time of the animation, then go through the interpolate to
	 * calculate the visible animation to be provided to the transform. Animation
	 * should call onProgress.
	 * 
	 * @param animationTime
	 * @param outTransform
	 */
	public final void update(long animationTime, Transformation outTransform){

		// Elapsed time is measured from startTime. For example, startTime 1000, duration 500 and
		// animationTime 1250 give a factor of 0.5.
		final long elapsedTime = animationTime - startTime;

		float progress = 0;
		float factor = (float) elapsedTime / duration;

		// A looping animation never takes this branch, so its factor can grow past 1.
		if (!looping && elapsedTime >= duration) {
			finished = true;
		}
		else {
			progress = factor;

			// The raw fraction passes through the interpolator before subclasses see it, so
			// onProgress receives the shaped progress.
			progress = interpolator.getInterpolation(progress);

			onProgress(progress, outTransform);
		}
	}

}
