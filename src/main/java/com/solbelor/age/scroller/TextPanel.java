/*
 * Draws a progress bar with an optional icon, title and subtitle. Each setter creates its child
 * sprite and attaches it at an offset from the panel, and onDraw paints them in that order.
 * setBackground must run before setTexts or onDraw, which use the bar without a null check.
 */
package com.solbelor.age.scroller;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.solbelor.age.sprite.CachedImageSprite;
import com.solbelor.age.sprite.ImageSprite;
import com.solbelor.age.sprite.ProgressBarSprite;
import com.solbelor.age.sprite.TextSprite;

/**
 * Panel made of a progress bar, an optional icon and two optional text lines.
 */
public final class TextPanel extends ImageSprite
{
	private ProgressBarSprite background;

	private CachedImageSprite icon;

	private TextSprite title;

	private TextSprite subtitle;

	public TextPanel(final int x, final int y)
	{
		super(x, y);
		// onDraw draws the children itself, so SpriteNode.draw must not draw them again.
		drawChildren = false;
	}

	/**
	 * Total and progress go straight to the bar; text lines whose setters have not run are
	 * skipped, so their strings are ignored.
	 */
	public final void setTexts(final int total, final int progress, final String titleText, final String subtitleText)
	{
		background.setProgress(total, progress);
		if (title != null)
		{
			title.setText(titleText);
		}
		if (subtitle != null)
		{
			subtitle.setText(subtitleText);
		}
	}

	@Override
	public final void onDraw(final Canvas canvas)
	{
		background.onDraw(canvas);
		if (icon != null)
		{
			icon.onDraw(canvas);
		}
		if (title != null)
		{
			title.onDraw(canvas);
		}
		if (subtitle != null)
		{
			subtitle.onDraw(canvas);
		}
	}

	/**
	 * Empty because the panel changes only through its setters.
	 */
	@Override
	public final void update()
	{

	}

	/**
	 * x and y are offsets from the panel; a second call replaces the bar that onDraw and setTexts
	 * use.
	 */
	public final void setBackground(final Bitmap back, final Bitmap front, final int x, final int y)
	{
		background = new ProgressBarSprite(back, front);
		addChild(background, x, y);
	}

	public final void setIcon(final Bitmap bitmap)
	{
		icon = new CachedImageSprite(bitmap);
		addChild(icon, 0, 0);
	}

	/**
	 * The title sits offsetX pixels right and 12 pixels down.
	 */
	public final void setTitle(final String text, final int offsetX, final Paint paint)
	{
		title = new TextSprite(text, 0, 0, paint);
		addChild(title, offsetX, 12);
	}

	public final void setSubtitle(final String text, final Paint paint)
	{
		subtitle = new TextSprite(text, 0, 0, paint);
		// The subtitle shares the title's 12-pixel row, at a fixed 45 pixels right.
		addChild(subtitle, 45, 12);
	}

	/**
	 * Needs setTitle first; the relayout runs only when x or y actually changes.
	 */
	public final void setTitlePosition(final int newX, final int newY)
	{
		if (title.getX() != newX || title.getY() != newY)
		{
			title.setPositionAndLayout(newX, newY);
		}
	}

}
