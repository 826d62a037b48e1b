/*
 * Builds short-lived text sprites from icon, digit and letter bitmaps and drifts them until they
 * expire. addText adds a Sprite with lifetime 800, update moves each by stepY (-2) and drops
 * expired ones, and draw paints the rest, all holding lock around effects.
 */
package com.solbelor.age.bitmap;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.solbelor.age.anim.Sprite;

import java.util.ArrayList;

public final class TextRenderer
{
	private Object lock = new Object();

	public Bitmap[] digits;
	public Bitmap[] images;
	public Bitmap[] letters;
	private ArrayList effects = new ArrayList();
	private long lifetime;
	private int stepY;
	private Bitmap[] textFrames;

	public TextRenderer(final Bitmap[] images, final Bitmap[] digits)
	{
		this.images = images;
		this.digits = digits;
		this.letters = null;
		this.lifetime = 800;
		this.stepY = -2;
	}

	public final void addText(final int x, final int y, final int[] icons, final String text)
	{
		int imageIndex = 0;

		synchronized (lock)
		{
			try
			{
				if (icons != null)
				{
					// Icons fill the first slots in the given order and the characters follow from
					// imageIndex; a character that is neither digit nor letter leaves its slot
					// null.
					textFrames = new Bitmap[icons.length + text.length()];
					for (int i = 0; i < icons.length; i++)
					{
						textFrames[i] = images[icons[i]];
					}
					imageIndex = icons.length;
				}
				else
				{
					textFrames = new Bitmap[text.length()];
				}

				for (int i = 0; i < text.length(); i++)
				{
					final char ch = text.charAt(i);
					if (Character.isDigit(ch))
					{
						textFrames[i + imageIndex] = digits[Integer.valueOf(Character.toString(ch)).intValue()];
					}
					else if (Character.isLetter(ch))
					{
						// Uppercase maps from 'A' to 0; lowercase 'a' (97) gives 32, minus 6 is
						// 26, so lowercase fills 26 to 51.
						int index = ch - 65;
						if (index >= 32)
						{
							index -= 6;
						}
						textFrames[i + imageIndex] = letters[index];
					}
				}
				effects.add(new Sprite(x, y, textFrames, lifetime));
			}
			catch (final Exception e)
			{
				e.printStackTrace();
			}
		}
	}

	public final void draw(final Canvas canvas)
	{
		synchronized (lock)
		{
			final int size = effects.size();
			for (int i = 0; i < size; i++)
			{
				final Sprite e = (Sprite) effects.get(i);
				e.draw(canvas);
			}
		}
	}

	public final void update()
	{
		synchronized (lock)
		{
			// Walks backwards so removing index i does not shift sprites not yet visited.
			for (int i = effects.size() - 1; i >= 0; i--)
			{
				((Sprite) effects.get(i)).moveY(stepY);
				if (((Sprite) effects.get(i)).isExpired())
				{
					effects.remove(i);
				}
			}
		}
	}
}
