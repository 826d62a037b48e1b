package com.solbelor.age.scroller;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.solbelor.age.framework.display.ScreenMetrics;
import com.solbelor.age.listener.FrameTask;
import com.solbelor.age.sprite.FrameAnimationSprite;
import com.solbelor.age.sprite.ImageSprite;
import com.solbelor.age.sprite.ToggleSprite;

/**
 * Panel at the bottom of the screen that slides up when its track is pressed
 * and slides back down when it is pressed again.
 */
public final class BounceScroller extends ImageSprite
{
	int mode = Mode.STOP;

	private int speed = 9;
	private int margin = 8;
	private int itemOffset = 35;
	private int itemSpacing = 9;
	private int itemCount = 0;
	int minPosition;
	int maxPosition;

	FrameAnimationSprite track;
	private ImageSprite slideBar;

	FrameTask lock;

	public BounceScroller(final Bitmap imageOn, final Bitmap imageOff, final Bitmap bar)
	{
		// create the sprites
		track = new FrameAnimationSprite(new Bitmap[] { imageOn, imageOff }, (byte) 0);

		slideBar = new ImageSprite(bar);

		// define the size
		final int barWidth = slideBar.getWidth();
		final int totalHeight = track.getHeight() + slideBar.getHeight();

		// This is the raised stop, with the whole panel on screen, in design units like the bitmaps
		// (update() scales it). For example, a height of 480, a track of 40 and a bar of 100 give 340.
		minPosition = ScreenMetrics.DESIGN_HEIGHT - totalHeight;
		// This is the lowered stop, with only the track visible. The same numbers give 440.
		maxPosition = ScreenMetrics.DESIGN_HEIGHT - track.getHeight();

		track.setOnPressListener(new BounceListener(this));

		width(barWidth);
		height(totalHeight);

		image = null;
		x = ScreenMetrics.DESIGN_WIDTH / 2 - width / 2;
		y = maxPosition;

		// center the track horizontally above the bar
		final int trackOffset = width / 2 - track.getWidth() / 2;
		addChild(track, trackOffset, 0);
		addChild(slideBar, 0, track.getHeight());
	}

	public final void setSpeed(final int speed)
	{
		this.speed = speed;
	}

	public final void resetState()
	{
		track.reset();
	}

	/**
	 * Starts the raised panel moving down, as a second press on the track does.
	 */
	public final void collapse()
	{
		if (mode == Mode.STOP && y == minPosition)
		{
			mode = Mode.MOVING_DOWN;
			track.setLooping(false);
		}
	}

	public final void addItem(final ToggleSprite item)
	{
		// The item x is 35 + n * (width + 9). With width 50 the third item (n = 2) sits at 153.
		// Items sit margin pixels below the track.
		addChild(item, itemOffset + item.getWidth() * itemCount + itemSpacing * itemCount, track.getHeight()
				+ margin);
		itemCount++;
	}

	@Override
	public final void onDraw(final Canvas canvas)
	{
		if (mode == Mode.MOVING_UP)
		{
			// The position is clamped to the exact stop value, because BounceListener only starts
			// a move when y equals a stop.
			if (y - speed <= minPosition)
			{
				setPosition(x, minPosition);
				mode = Mode.STOP;
				track.setLooping(true);
			}
			else
			{
				setPosition(x, y - speed);
			}
		}

		if (mode == Mode.MOVING_DOWN)
		{
			if (y + speed >= maxPosition)
			{
				setPosition(x, maxPosition);
				mode = Mode.STOP;
				track.setLooping(true);
			}
			else
			{
				setPosition(x, y + speed);
			}
		}
	}

	@Override
	public final void update()
	{
		// The stops were set in design units; compound assignment truncates the scaled float back to int.
		minPosition *= ScreenMetrics.scaleY;
		maxPosition *= ScreenMetrics.scaleY;
	}

	@Override
	public final void setVisible(final boolean visible)
	{
		// Any visibility change puts the panel back to stopped and lowered.
		this.visible = visible;

		mode = Mode.STOP;
		track.setLooping(true);
		setPosition(x, maxPosition);
	}

	@Override
	public final void onTap()
	{

	}
}

/**
 * Only the distinctness of these values matters.
 */
final class Mode
{
	public static final int STOP = 3;
	public static final int MOVING_DOWN = 1;
	public static final int MOVING_UP = 2;
}
