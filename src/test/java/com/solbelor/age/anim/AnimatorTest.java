/*
 * Robolectric tests that draw solid-colour 4x4 bitmaps through Animator and BaseSprite and read
 * pixel (1,1) after each draw to see which frame was shown.
 */
package com.solbelor.age.anim;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class AnimatorTest {
	private static Bitmap solid(int color) {
		Bitmap b = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
		b.eraseColor(color);
		return b;
	}

	/** The colour each draw shows, draw after draw. */
	private static String play(int mode, int draws) {
		FrameAnimation[] frames = FrameUtils.createFrames(new Bitmap[] { solid(Color.RED), solid(Color.BLUE) },
				new int[] { 1, 2 });
		Animator animator = new Animator();
		// The mode goes to Animation2 unchanged; the expected strings below show mode 2 holding on
		// the last frame and mode 1 looping.
		animator.setAnimation(new Animation2(frames, mode, null));
		Bitmap screen = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(screen);
		StringBuilder shown = new StringBuilder();
		for (int i = 0; i < draws; i++) {
			animator.draw(canvas, 0, 0, null);
			// Only red is tested for, so any other pixel, blue included, is recorded as 'B'.
			shown.append(screen.getPixel(1, 1) == Color.RED ? 'R' : 'B');
		}
		return shown.toString();
	}

	@Test
	public void framesStepByTheirDelayAndEndOnTheLastOrLoop() {
		// each frame shows delay x 2 draws: red 2, blue 4
		assertEquals("RRBBBBBBBB", play(2, 10));
		// In mode 1 one cycle is 2 red plus 4 blue, or 6 draws, so draws 7 and 8 are red again and
		// draws 9 and 10 are blue.
		assertEquals("RRBBBBRRBB", play(1, 10));
	}

	@Test
	public void aSpriteGivenFewerFramesDrawsOnlyTheNewOnes() {
		// An empty anonymous subclass is enough to create a BaseSprite.
		BaseSprite sprite = new BaseSprite() {
		};
		sprite.addFrames(FrameUtils.createFramesWithDelay(new Bitmap[] { solid(Color.RED), solid(Color.RED),
				solid(Color.RED) }, 1));
		// Clearing between the two addFrames calls is the case under test: none of the three red
		// frames may survive behind the single blue one.
		sprite.clearFrames();
		sprite.addFrames(FrameUtils.createFramesWithDelay(new Bitmap[] { solid(Color.BLUE) }, 1));
		Bitmap screen = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
		// Four draws run well past the single frame's one-step delay, so any red frame left behind
		// would show.
		for (int i = 0; i < 4; i++) {
			sprite.draw(new Canvas(screen));
			assertEquals(Color.BLUE, screen.getPixel(1, 1));
		}
	}
}
