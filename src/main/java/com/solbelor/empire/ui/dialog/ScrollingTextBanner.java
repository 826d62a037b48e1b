/*
 * Static banner that slides an icon and one line of text in from past the right screen edge, holds
 * it, then slides it back out. loadLayout must run first to scale positions, speeds and text size
 * to ScreenMetrics. show sets the text and computes where the slide stops, update advances one
 * frame of the three-phase motion, and draw paints the icon and text while visible. All state is
 * static, so there is one banner and each show restarts it.
 */
package com.solbelor.empire.ui.dialog;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.solbelor.age.bitmap.BitmapUtil;
import com.solbelor.age.framework.display.ScreenMetrics;
import com.solbelor.empire.buildings.ImageCache;
import com.solbelor.util.StringUtil;

public final class ScrollingTextBanner
{
    // 显示信息
    private static boolean visible         = false;

    // 坐标
    private static int     imageX;
    private static int     imageY;
    private static int     textX;
    private static int     textY;

    // 原始点
    private static int     originX;
    private static int     originY;
    private static int     textOriginX;
    private static int     textOriginY;
    private static int     rightEdge;
    private static int     maxTextWidth;
    private static int     stopX;

    // 文本
    private static String  text            = "";

    // 文字样式
    private static Paint   paint           = new Paint();

    // 运动速度
    private static int     enterOffset     = -25;
    /**
     * These are per-frame steps in pixels: entering moves left with a negative step, leaving moves
     * right. loadLayout replaces the offsets with scaled values, and reset copies them into the
     * speeds.
     */
    private static int     enterSpeed      = enterOffset;
    private static int     exitOffset      = 30;
    private static int     exitSpeed       = exitOffset;

    private static int     phase;
    private static int     pauseFrames;

    public static void show(final String text)
    {
        // Reset runs before the empty check, so showing empty text hides any banner already on
        // screen.
        reset();

        if (StringUtil.isEmpty(text)) return;

        ScrollingTextBanner.text = text;

        final int textWidth = (int) paint.measureText(text);

        // stopX is where the icon's left edge halts. Text wider than maxTextWidth stops as if it
        // were exactly that wide. With scaleX 1, a 300 px text gives 754 - 300 = 454, and a 500 px
        // text gives 754 - 402 = 352.
        if (textWidth <= maxTextWidth)
        {
            stopX = rightEdge - textWidth;
        }
        else
        {
            stopX = rightEdge - maxTextWidth;
        }

        visible = true;
    }

    private static void reset()
    {
        visible = false;

        imageX = originX;
        imageY = originY;
        textX = textOriginX;
        textY = textOriginY;

        phase = 0;
        stopX = 0;
        pauseFrames = 0;

        text = "";

        enterSpeed = enterOffset;
        exitSpeed = exitOffset;
    }

    public static void loadLayout()
    {
        // The casts truncate toward zero. At scaleX 1.5, -55.5 becomes -55 px per frame entering,
        // and 67.5 becomes 67 px leaving.
        enterOffset = (int) (-37 * ScreenMetrics.scaleX);
        exitOffset = (int) (45 * ScreenMetrics.scaleX);

        originX = ScreenMetrics.width + (int) (10 * ScreenMetrics.scaleX);
        originY = (int) (40 * ScreenMetrics.scaleY);

        textOriginX = originX + (int) (40 * ScreenMetrics.scaleX);
        textOriginY = originY + (int) (50 * ScreenMetrics.scaleY);

        rightEdge = (int) (754 * ScreenMetrics.scaleX);
        maxTextWidth = (int) (402 * ScreenMetrics.scaleX);

        paint.setTextSize(26 * ScreenMetrics.scaleX);
        paint.setColor(Color.parseColor("#451105"));

        reset();
    }

    public static void draw(final Canvas canvas)
    {
        if (!visible) return;

        BitmapUtil.drawBitmap(canvas, ImageCache.hintIcon, imageX, imageY,
                paint);

        canvas.drawText(text, textX, textY, paint);
    }

    public static void update()
    {
        if (!visible) return;

        switch (phase)
        {
            case 0:
                imageX += enterSpeed;
                textX += enterSpeed;

                // The phase ends on the first frame at or past stopX, so the icon can overshoot by
                // up to one step. With originX 810, stopX 454 and speed -37, the icon passes 477
                // and halts at 440.
                if (imageX <= stopX)
                {
                    phase = 1;
                }

                break;

            case 1:
                pauseFrames++;
                if (pauseFrames >= 40)
                {
                    phase = 2;
                }
                break;

            case 2:
                imageX += exitSpeed;
                textX += exitSpeed;

                if (imageX >= originX)
                {
                    visible = false;
                }
                break;
        }
    }
}
