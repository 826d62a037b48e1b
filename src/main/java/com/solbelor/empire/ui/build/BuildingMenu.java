/*
 * Shows a small edit panel above the map building picked by MapManager, with an info button, a
 * rotate toggle and a button that returns the building to the build queue. updateLayout must run
 * first, because show uses the panel size to position the menu and draw uses the button offsets.
 * draw recomputes the button hit rectangles in screen space each frame, and onTouch tests touches
 * against the rectangles from the most recent draw. Every action ends in close, which cancels the
 * map pick and clears the target; sell also removes the building from the map and notifies the
 * network center.
 */
package com.solbelor.empire.ui.build;

import android.graphics.Canvas;
import android.graphics.RectF;

import com.solbelor.age.framework.display.ScreenMetrics;
import com.solbelor.empire.buildings.ImageCache;
import com.solbelor.empire.helper.GameHelper;
import com.solbelor.empire.helper.NumberRenderer;
import com.solbelor.empire.mapobject.BaseBuilding;
import com.solbelor.empire.queue.BuildQueue;
import com.solbelor.empire.state.PlayerData;
import com.solbelor.empire.audio.SoundEffects;
import com.solbelor.empire.ui.UiManager;
import com.solbelor.empire.ui.handler.MainMenu;
import com.solbelor.engine.map.MapManager;
import com.solbelor.empire.network.NetworkCenter;

public final class BuildingMenu {
    public static int menuX;
    public static int menuY;
    private static boolean visible;
    private static BaseBuilding target;

    private static int panelWidth;
    private static int panelHeight;
    private static int buttonSize;
    private static int infoOffsetX;
    private static int toggleOffsetX;
    private static int sellOffsetX;
    private static int buttonOffsetY;

    private static RectF sellBounds = new RectF();
    private static RectF toggleBounds = new RectF();
    private static RectF infoBounds = new RectF();
    /** Whether this edit menu shows the toggle button. */
    private static boolean toggleVisible = true;
    /** Whether this edit menu shows the sell button. */
    private static boolean sellVisible = true;

    /**
     * Sizes come from the loaded bitmaps, and the offsets are fixed design pixels scaled to the
     * screen. All three buttons share the toggle bitmap's width as their square size.
     */
    public static void updateLayout() {
        panelWidth = ImageCache.editmenuBg.getWidth();
        panelHeight = ImageCache.editmenuBg.getHeight();
        buttonSize = ImageCache.editmenuDirection.getWidth();

        infoOffsetX = (int)(13.0f * ScreenMetrics.scaleX);
        toggleOffsetX = (int)(95.0f * ScreenMetrics.scaleX);
        sellOffsetX = (int)(176.0f * ScreenMetrics.scaleX);
        buttonOffsetY = (int)(11.0f * ScreenMetrics.scaleY);
    }

    /**
     * Subtracting the view offset turns map coordinates into screen coordinates. Hidden buttons
     * keep their old rectangles, so onTouch also checks the visibility flags. The info area has no
     * bitmap of its own here; its hit area lies over the background.
     */
    public static final void draw(Canvas canvas, float viewX, float viewY) {
        if (!visible) return;

        infoBounds.set(menuX + infoOffsetX - viewX, menuY + buttonOffsetY - viewY,
                menuX + infoOffsetX + buttonSize - viewX, menuY + buttonOffsetY + buttonSize - viewY);

        if (toggleVisible) {
            toggleBounds.set(menuX + toggleOffsetX - viewX, menuY + buttonOffsetY - viewY,
                    menuX + toggleOffsetX + buttonSize - viewX, menuY + buttonOffsetY + buttonSize - viewY);
        }
        if (sellVisible) {
            sellBounds.set(menuX + sellOffsetX - viewX, menuY + buttonOffsetY - viewY,
                    menuX + sellOffsetX + buttonSize - viewX, menuY + buttonOffsetY + buttonSize - viewY);
        }

        canvas.drawBitmap(ImageCache.editmenuBg, menuX - viewX, menuY - viewY, null);
        if (toggleVisible) {
            canvas.drawBitmap(ImageCache.editmenuDirection, toggleBounds.left, toggleBounds.top, null);
        }
        if (sellVisible) {
            canvas.drawBitmap(ImageCache.editmenuStorage, sellBounds.left, sellBounds.top, null);
        }
    }

    public static boolean isVisible() {
        return visible;
    }

    /**
     * Centres the panel horizontally over the picked building and raises it by the panel height
     * less 20 pixels. For posX 100, image width 128 and panel width 200, menuX is 100+64-100=64.
     * The picked object must be a BaseBuilding; infoOnly hides both action buttons, while
     * showToggle hides only the rotate button.
     */
    public static void show(boolean showToggle, boolean infoOnly) {
        SoundEffects.playSound(SoundEffects.clickButton);
        visible = true;
        sellVisible = true;
        toggleVisible = true;
        target = (BaseBuilding) MapManager.getPickedObject();

        menuX = (int)(target.posX + target.getImageWidth() / 2 - panelWidth / 2);
        menuY = (int)(target.posY - panelHeight + 20.0f);

        if (infoOnly) {
            sellVisible = false;
            toggleVisible = false;
        } else if (!showToggle) {
            toggleVisible = false;
        }
    }

    public static void hide() {
        if (visible) {
            visible = false;
        }
    }

    /**
     * Buttons are tested in the order sell, toggle, info, and the first hit wins. A touch that
     * misses all of them returns false so the caller can handle it.
     */
    public static boolean onTouch(int x, int y) {
        if (!visible) return false;
        if (sellBounds == null || toggleBounds == null) return false;

        if (sellVisible && sellBounds.contains(x, y)) {
            SoundEffects.playSound(SoundEffects.clickButton);
            // Buildings of type 2 are closed without being queued or charged.
            if (target.type != 2) {
                BuildQueue.addAndShow(target, "");
                GameHelper.deductResources(target);
            }
            close();
            return true;
        } else if (toggleVisible && toggleBounds.contains(x, y)) {
            SoundEffects.playSound(SoundEffects.clickButton);
            BaseBuilding bldg = target;
            if (bldg.rotatable) {
                // Any direction other than 1 becomes 1, so the value only ever alternates between
                // 0 and 1. The building is re-added to the edit cache so the new image index is
                // kept.
                if (bldg.direction == 1) {
                    bldg.direction = 0;
                } else {
                    bldg.direction = 1;
                }
                bldg.setImageIndex(bldg.direction);
                MapManager.addToEditCache(bldg);
            }
            close();
            return true;
        } else if (infoBounds.contains(x, y)) {
            SoundEffects.playSound(SoundEffects.clickButton);
            int category = target.type;
            UiManager.sharedBuilding.show();
            UiManager.sharedBuilding.setCategory(category);
            // Uses hide rather than close, so the map pick and the target stay set while the
            // shared building dialog is open.
            hide();
            return true;
        }

        return false;
    }

    /**
     * Every step uses target, so close, which nulls it, has to come last. The network call is
     * wrapped so that a failure there still lets the top buttons refresh and the menu close.
     */
    public static void sell(int refund) {
        if (target == null) return;

        NumberRenderer.drawCombatTextSimple(target.type, target.posX, target.posY,
                target.population, refund, target.happiness);
        BuildQueue.consume(target);

        // Type 2 buildings are counted separately in marketCount, so removing one lowers that
        // count.
        if (target.type == 2) {
            PlayerData.marketCount--;
        }

        MapManager.removeObject(target);
        GameHelper.clearSelection();
        GameHelper.applyBuildingUpgrade(target);

        try {
            NetworkCenter.getInstance().sellBuilding(target.uuid);
        } catch (Exception e) {
            e.printStackTrace();
        }

        MainMenu.updateTopButtons();
        close();
    }

    public static void refresh() {
        close();
    }

    private static void close() {
        if (MapManager.getPickedObject() != null) {
            MapManager.cancelPick();
        }
        target = null;
        hide();
    }
}
