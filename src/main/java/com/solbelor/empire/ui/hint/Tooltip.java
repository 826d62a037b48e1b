/*
 * Holds the building chosen for placement from the building dialog and draws its placement hints.
 * init creates the dialog and scales the popup anchor, and it must run before show or onTouch.
 * show stores the target and fits its icon into a fixed-width rectangle at that anchor for
 * drawPopup. drawIcons paints a footprint, the building and a tap-to-build label at a screen
 * point, choosing the artwork from active. hide clears the target, so the next onTouch opens the
 * dialog instead of placing anything.
 */
package com.solbelor.empire.ui.hint;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.solbelor.age.framework.display.ScreenMetrics;
import com.solbelor.empire.buildings.ImageCache;
import com.solbelor.empire.helper.GameHelper;
import com.solbelor.empire.mapobject.BaseBuilding;
import com.solbelor.empire.mapobject.MapObjectFactory;
import com.solbelor.empire.ui.dialog.BuildingDialog;
import com.solbelor.empire.ui.handler.MainMenu;

public final class Tooltip {
    public static BuildingDialog buildingDialog;

    public static BaseBuilding target = null;
    public static boolean active = false;

    /**
     * After init these are the icon rectangle's left edge and bottom edge on screen, not a size.
     */
    private static int popupWidth = 718;
    private static int popupHeight = 365;

    private static int iconSize = 64;
    private static int iconHeight = 0;
    private static Rect bounds = new Rect();

    private static boolean visible = false;

    public static boolean hasTarget() {
        return target != null;
    }

    public static final void init(Context context) {
        buildingDialog = new BuildingDialog(context);
        // Scales the stored values in place, so calling init again compounds the scale.
        popupWidth = (int)(popupWidth * ScreenMetrics.scaleX);
        popupHeight = (int)(popupHeight * ScreenMetrics.scaleY);
    }

    public static final void show(BaseBuilding obj) {
        target = obj;
        MainMenu.setSettingsVisible(true);
        int imgW = target.getImage().getWidth();
        // The icon width stays at iconSize and the height follows the image's aspect ratio. A
        // 128x96 image gives 96*64/128=48, so at scale 1 bounds are (718, 317, 782, 365).
        iconHeight = target.getImage().getHeight() * iconSize / imgW;
        bounds.left = popupWidth;
        bounds.top = popupHeight - iconHeight;
        bounds.right = bounds.left + iconSize;
        bounds.bottom = bounds.top + iconHeight;
        visible = true;
    }

    public static final void hide() {
        target = null;
        MainMenu.setSettingsVisible(false);
        visible = false;
    }

    /**
     * With no target, opens the dialog to build at the touched point. With a target, tries to
     * place it there. If it can no longer be built, the hint is dismissed.
     */
    public static final void onTouch(int x, int y) {
        if (target == null) {
            buildingDialog.setPlacement(x, y);
            buildingDialog.show();
        } else {
            // A placement that fails leaves the target in place, so another touch can try again.
            // Top buttons are refreshed only after a placement succeeds.
            if (GameHelper.canBuild(target)) {
                if (MapObjectFactory.placeObject(target.type, target.typeIndex, x, y)) {
                    MainMenu.updateTopButtons();
                }
            } else {
                hide();
            }
        }
    }

    /**
     * Footprint offsets match BuildCursor, growing 32 pixels per size step. With no target, a 2x2
     * footprint is drawn at a slightly different offset (38, 6).
     */
    public static final void drawIcons(Canvas canvas, float x, float y) {
        if (active) {
            if (target != null) {
                switch (target.size) {
                    case 1:
                        GameHelper.drawBitmapWithMapOffset(canvas, ImageCache.floorChoose1x1, x - 5.0f, y - 5.0f);
                        break;
                    case 2:
                        GameHelper.drawBitmapWithMapOffset(canvas, ImageCache.floorChoose2x2, x - 37.0f, y - 5.0f);
                        break;
                    case 3:
                        GameHelper.drawBitmapWithMapOffset(canvas, ImageCache.floorChoose3x3, x - 69.0f, y - 7.0f);
                        break;
                    case 4:
                        GameHelper.drawBitmapWithMapOffset(canvas, ImageCache.floorChoose4x4, x - 101.0f, y - 5.0f);
                        break;
                }
            } else {
                GameHelper.drawBitmapWithMapOffset(canvas, ImageCache.floorChoose2x2, x - 38.0f, y - 6.0f);
            }
        } else {
            if (target != null) {
                switch (target.size) {
                    case 1:
                        GameHelper.drawBitmapWithMapOffset(canvas, ImageCache.floorNoChoose1x1, x - 5.0f, y - 5.0f);
                        break;
                    case 2:
                        GameHelper.drawBitmapWithMapOffset(canvas, ImageCache.floorNoChoose2x2, x - 37.0f, y - 5.0f);
                        break;
                    case 3:
                        GameHelper.drawBitmapWithMapOffset(canvas, ImageCache.floorNoChoose3x3, x - 69.0f, y - 7.0f);
                        break;
                    case 4:
                        GameHelper.drawBitmapWithMapOffset(canvas, ImageCache.floorNoChoose4x4, x - 101.0f, y - 5.0f);
                        break;
                }
            } else {
                GameHelper.drawBitmapWithMapOffset(canvas, ImageCache.floorNoChoose2x2, x - 38.0f, y - 6.0f);
            }
        }

        if (target != null) {
            GameHelper.drawBitmapWithMapOffset(canvas, target.getImage(), target.posX, target.posY);
        }

        // A 1x1 building gets its label above the point; any other case, including no target, gets
        // it below.
        if (target != null && target.size == 1) {
            GameHelper.drawBitmapWithMapOffset(canvas, ImageCache.tapToBuild, x - 20.0f, y - 25.0f);
        } else {
            GameHelper.drawBitmapWithMapOffset(canvas, ImageCache.tapToBuild, x - 20.0f, y + 3.0f);
        }
    }

    /**
     * Draws the untargeted 2x2 hint through the centring helper, which also takes zoom values,
     * using the same offsets as the no-target branch of drawIcons.
     */
    public static final void drawButtons(Canvas canvas, float viewX, float viewY, float zoom, float zoomOffset) {
        GameHelper.drawBitmapCentered(canvas, ImageCache.floorChoose2x2, viewX - 38.0f, viewY - 6.0f, zoom, zoomOffset);
        GameHelper.drawBitmapCentered(canvas, ImageCache.tapToBuild, viewX - 20.0f, viewY + 3.0f, zoom, zoomOffset);
    }

    public static final void drawPopup(Canvas canvas) {
        // Depends on show having set both target and bounds; hide clears visible and target
        // together.
        if (visible) {
            canvas.drawBitmap(target.getImage(), null, bounds, null);
        }
    }
}
