/*
 * Linear fade: onProgress sets alpha to fromAlpha plus the span times progress. From 0 to 255 at
 * progress 0.5 this gives 127.5, and progress 0 and 1 give the two ends.
 */
package com.solbelor.age.animation;

import android.view.animation.Transformation;

/**
 * Fades between two alpha values on the 0..255 scale of Paint.setAlpha, which SpriteNode hands the
 * transform's alpha to.
 */
public final class AlphaAnimation2 extends Animation2
{
	private final float fromAlpha;
	private final float toAlpha;

	public AlphaAnimation2(float fromAlpha, float toAlpha)
	{
		this.fromAlpha = fromAlpha;
		this.toAlpha = toAlpha;
	}

	@Override
	protected void onProgress(float progress, Transformation transform)
	{
		transform.setAlpha(fromAlpha + (toAlpha - fromAlpha) * progress);
	}
}
