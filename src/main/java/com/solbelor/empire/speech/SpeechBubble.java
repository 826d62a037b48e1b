/*
 * Draws one rounded text bubble with a downward spike at a fixed map position and counts its own
 * age. The constructor turns a pawn's screen offset into map coordinates by adding the viewport
 * origin, and draw subtracts the camera each frame. Speeches.drawBubbles calls draw and removes
 * the bubble once elapsed reaches 3000.
 */
package com.solbelor.empire.speech;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;

import com.solbelor.empire.state.GameSetup;
import com.solbelor.engine.map.MapViewport;

/**
 * Speech bubble for dialogs
 */

public final class SpeechBubble {

  private String text = null;

  private float textWidth = 0;

  private float originX = 0;
  private float originY = 0;

  private RectF localBubbleBounds;

  private Path localBubbleSpikePath = new Path();

  public long elapsed = 0;

  /**
   * Constructor
   * 
   * @param newText
   * @param pawnX
   * @param pawnY
   */
  public SpeechBubble(final String newText, final float pawnX,
      final float pawnY) {
    text = newText;

    originX = MapViewport.viewX + pawnX - 10;
    originY = MapViewport.viewY + pawnY - 55;

    // Width is the measured text plus 40 px of padding, so text measuring 60 px gives a 100 px
    // box.
    textWidth = GameSetup.textPaint.measureText(text) + 40;

    localBubbleBounds = new RectF();
  }

  public final void draw(final Canvas g, final float cam_x,
      final float cam_y) {

    // Each draw adds 40 regardless of real time, so 3000 is reached after 75 draws.
    elapsed += 40;

    final float x_pos = originX - cam_x;
    final float y_pos = originY - cam_y;

    localBubbleBounds.left = x_pos;
    localBubbleBounds.top = y_pos;
    localBubbleBounds.right = x_pos + textWidth;
    localBubbleBounds.bottom = y_pos + 35;

    g.drawRoundRect(localBubbleBounds, 5, 5, GameSetup.bubblePaint);

    localBubbleSpikePath.reset();
    // The spike is a 14 px wide, 15 px deep triangle starting 10 px in from the left edge at the
    // box bottom.
    localBubbleSpikePath.moveTo(x_pos + 10, y_pos + 34);
    localBubbleSpikePath.rLineTo(7, 15);
    localBubbleSpikePath.rLineTo(7, -15);
    localBubbleSpikePath.close();

    g.drawPath(localBubbleSpikePath, GameSetup.bubblePaint);

    localBubbleSpikePath.reset();
    localBubbleSpikePath.moveTo(x_pos, y_pos + 22);
    localBubbleSpikePath.rLineTo(textWidth, 0);
    g.drawTextOnPath(text, localBubbleSpikePath, 0, 0,
        GameSetup.textPaint);
  }

}
