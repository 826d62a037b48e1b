/*
 * Draws a name label centred above a map object, with a background bitmap and the object's name
 * laid along a straight path. setTarget must be called with a non-null object before draw, because
 * draw reads that object's name and the position computed from it.
 */
package com.solbelor.empire.ui.hint;

import android.graphics.Canvas;
import android.graphics.Path;

import com.solbelor.empire.helper.GameHelper;
import com.solbelor.empire.buildings.ImageCache;
import com.solbelor.empire.mapobject.BaseMapObject;
import com.solbelor.empire.state.GameSetup;
import com.solbelor.empire.state.GameState;
import com.solbelor.engine.map.MapViewport;

public final class PathLabel {
    private static BaseMapObject target;
    public static float anchorX = 0.0f;
    public static float anchorY = 0.0f;
    private static float textX = 0.0f;
    private static float textY = 0.0f;
    private static Path textPath = new Path();

    public static final void onCreate() {
    }

    public static final void setTarget(BaseMapObject obj) {
        target = obj;
        // The label is 104 pixels wide, so subtracting 52 from the object's centre centres it. For
        // posX 200 and width 64, textX is 180.
        textX = target.posX + target.width / 2 - 52.0f;
        textY = target.posY - 30.0f;
    }

    public static final void release() {
    }

    public static final void draw(Canvas canvas) {
        // The label is not drawn in phases 4 and 5. The text path is built in screen space, 22
        // pixels below the label top, while the background is drawn through the map-offset helper.
        if (GameState.phase != 4 && GameState.phase != 5) {
            textPath.reset();
            textPath.moveTo(textX - MapViewport.viewX, textY + 22.0f - MapViewport.viewY);
            textPath.rLineTo(104.0f, 0.0f);
            GameHelper.drawBitmapWithMapOffset(canvas, ImageCache.houseNameBg, textX, textY);
            canvas.drawTextOnPath(target.name, textPath, 0.0f, 0.0f, GameSetup.labelPaint);
        }
    }
}
