/*
 * Runs the main map scene: update advances tasks, the text banner and the tutorial scroller, draw
 * paints one frame, and onTouch turns touch events into panning, picking, dragging and taps. draw
 * renders the map layer inside a zoomed canvas save and then draws screen overlays after restoring
 * it. In phases 4 and 5 draw paints the whole map, and in phase 2 it adds the building menu and
 * the placement preview. Touch handling and drawing share the pendingAction timer and the touch
 * point in GameState, which setTouchPoint writes and pickAtTouch reads. onBack acts by phase and
 * may open a quit dialog backed by QuitCallback.
 */
package com.solbelor.empire.scene;

import android.graphics.Canvas;
import android.view.MotionEvent;

import com.solbelor.age.framework.AbsGameActivity;
import com.solbelor.age.framework.display.ScreenMetrics;
import com.solbelor.age.framework.scene.Scene;
import com.solbelor.empire.buildings.ImageCache;
import com.solbelor.empire.halloween.R;
import com.solbelor.empire.helper.GameHelper;
import com.solbelor.empire.helper.NumberRenderer;
import com.solbelor.empire.helper.ScreenshotHelper;
import com.solbelor.empire.hud.CornerHud;
import com.solbelor.empire.mapobject.BaseBuilding;
import com.solbelor.empire.mapobject.BaseMapObject;
import com.solbelor.empire.mapobject.RequestBubble;
import com.solbelor.empire.network.NetworkCenter;
import com.solbelor.empire.tutorial.MapScroller;
import com.solbelor.empire.speech.Spawner;
import com.solbelor.empire.speech.Speeches;
import com.solbelor.empire.state.GameState;
import com.solbelor.empire.task.TaskManager;
import com.solbelor.empire.ui.UiManager;
import com.solbelor.empire.ui.dialog.ScrollingTextBanner;
import com.solbelor.empire.ui.handler.MainMenu;
import com.solbelor.empire.ui.build.BuildingMenu;
import com.solbelor.empire.ui.build.PlacementPreview;
import com.solbelor.empire.ui.hint.Tooltip;
import com.solbelor.empire.ui.hint.TouchController;
import com.solbelor.empire.ui.buttons.TouchZones;
import com.solbelor.engine.map.MapManager;
import com.solbelor.engine.map.MapViewport;
import com.solbelor.engine.map.tile.TilePlotter;
import com.solbelor.util.DialogUtil;

import java.io.IOException;

import org.json.JSONException;

public final class GameScene extends Scene {
    /**
     * A gesture becomes a drag once one move event shifts by at least this many pixels on an axis
     * from the previous event.
     */
    private static final long DRAG_THRESHOLD = 5;
    /**
     * A held touch in phase 2 picks the object below it after this delay. actionTimer grows by 40
     * per drawn frame, so the pick fires on the third frame (40, 80, 120).
     */
    private static final long ACTION_DELAY = 100;
    /**
     * Holds the previous event's position. Move deltas are last minus current, so a finger moving
     * right passes a negative deltaX to pan.
     */
    private float lastTouchX = 0;
    private float lastTouchY = 0;
    private boolean dragging = false;
    /**
     * Recomputed only while not dragging, so during a drag it keeps the result of the last
     * non-drag event. When it is true, the map ignores the event entirely.
     */
    private boolean uiHandled = false;
    private long actionTimer;
    /**
     * Set by a phase-2 press outside the building menu. It is cleared when the delayed pick fires
     * or by cancelPending.
     */
    private boolean pendingAction;

    public GameScene(AbsGameActivity activity) {
        super(activity);
        TouchController.init(activity);
        PlacementPreview.init();
    }

    @Override
    public final void onEnter() {
        reset();
    }

    @Override
    public final void update() {
        TaskManager.update(System.currentTimeMillis());
        ScrollingTextBanner.update();
        if (GameState.inTutorial) {
            MapScroller.update();
        }
    }

    @Override
    public final void draw(Canvas canvas) {
        ScreenshotHelper.redirectToSnapshot(canvas);
        // Clears the whole screen with the background paint before anything else is drawn.
        canvas.drawRect(0, 0, ScreenMetrics.width, ScreenMetrics.height, ImageCache.pixelColorPaint);
        float offX = MapViewport.viewX;
        float offY = MapViewport.viewY;
        // The save/restore pair limits the zoom from applyZoom to the map layer, so everything
        // drawn after restore is at screen scale.
        canvas.save();
        ScreenshotHelper.applyZoom(canvas);
        if (GameState.phase != 4 && GameState.phase != 5) {
            CornerHud.drawCorners(canvas, offX, offY);
            MapManager.drawVisible(canvas, offX, offY);
        } else {
            // The offsets are divided by the zoom scale, so a viewX of 200 at zoom 2 becomes 100.
            // The speech bubbles and tutorial scroller drawn later also receive these divided
            // values.
            offX = offX / ScreenshotHelper.zoomScale;
            offY = offY / ScreenshotHelper.zoomScale;
            CornerHud.drawAllCorners(canvas, offX, offY);
            MapManager.drawAll(canvas, offX, offY);
        }
        if (GameState.phase == 2) {
            BuildingMenu.draw(canvas, offX, offY);
            PlacementPreview.draw(canvas);
            if (pendingAction) {
                // The delay counts frames rather than time. When it runs out, the object under the
                // stored touch point is picked and, if one is found, set to mode 3, which
                // cancelPending later reverts.
                actionTimer += 40;
                if (actionTimer >= ACTION_DELAY) {
                    pickAtTouch();
                    final BaseBuilding b = ((BaseBuilding) MapManager.getPickedObject());
                    if (b != null) {
                        b.mode = 3;
                    }
                    pendingAction = false;
                }
            }
        } else {
            TouchController.draw(canvas);
            // In the tutorial, tooltip buttons are drawn at the scroller's start tile in mode 1,
            // or at its alternate tile in mode 5 with sub-mode 101.
            if (GameState.inTutorial) {
                if (MapScroller.mode == 1) {
                    Tooltip.drawButtons(canvas,
                            TilePlotter.tileToScreenX(MapScroller.startTile[0], MapScroller.startTile[1]),
                            TilePlotter.tileToScreenY(MapScroller.startTile[0], MapScroller.startTile[1]),
                            offX, offY);
                } else if (MapScroller.mode == 5 && MapScroller.subMode == 101) {
                    Tooltip.drawButtons(canvas,
                            TilePlotter.tileToScreenX(MapScroller.altTile[0], MapScroller.altTile[1]),
                            TilePlotter.tileToScreenY(MapScroller.altTile[0], MapScroller.altTile[1]),
                            offX, offY);
                }
            }
        }
        canvas.restore();
        ScreenshotHelper.restoreCanvas(canvas);
        // These calls run after restore, so speakers, speech bubbles, touch zones, the menu and
        // numbers sit unzoomed on top of the map. GameHelper.updateAll runs once per drawn frame.
        Spawner.spawnSpeaker();
        Speeches.drawBubbles(canvas, offX, offY);
        TouchZones.draw(canvas);
        MainMenu.draw(canvas);
        NumberRenderer.draw(canvas);
        ScreenshotHelper.drawSnapshotOverlay(canvas);
        GameHelper.updateAll();
        if (GameState.inTutorial) {
            MapScroller.draw(canvas, offX, offY);
        }
    }

    @Override
    public final void onTouch(MotionEvent event) {
        // The main menu sees each event first unless a drag is under way.
        if (!dragging) {
            uiHandled = MainMenu.onTouch(event);
        }
        if (uiHandled) {
            return;
        }
        final float x = event.getX();
        final float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchX = x;
                lastTouchY = y;
                // In phase 2 a press only records the point and starts the delayed pick, and it
                // does nothing while the building menu is open.
                if (GameState.phase == 2) {
                    if (!BuildingMenu.isVisible()) {
                        setTouchPoint(x, y);
                        actionTimer = 0;
                        pendingAction = true;
                    }
                } else {
                    setTouchPoint(x, y);
                    // Reads the tile that setTouchPoint just stored, so setTouchPoint must run first.
                    if (MapManager.isInBounds(GameState.touchTileX, GameState.touchTileY)) {
                        final BaseMapObject target = GameHelper.getSelectedBuilding();
                        // The pressed building shows mode 4 while held. Its previous mode is kept
                        // in displayMode, with the building in GameState.screen, and the release
                        // restores it.
                        if (target != null && !Tooltip.hasTarget() && !target.selected) {
                            GameState.displayMode = target.mode;
                            GameState.screen = target;
                            target.mode = 4;
                        } else {
                            GameState.screen = null;
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                final float deltaX = lastTouchX - x;
                final float deltaY = lastTouchY - y;
                lastTouchX = x;
                lastTouchY = y;
                if (Math.abs(deltaX) >= DRAG_THRESHOLD || Math.abs(deltaY) >= DRAG_THRESHOLD && !dragging) {
                    dragging = true;
                }
                if (dragging) {
                    if (GameState.phase == 2) {
                        // A drag in phase 2 cancels any delayed pick and turns off the placement
                        // preview.
                        cancelPending();
                        setTouchPoint(x, y);
                        PlacementPreview.setEnabled(false);
                        if (MapManager.getPickedObject() != null) {
                            if (BuildingMenu.isVisible()) {
                                MapViewport.pan(deltaX, deltaY);
                            } else {
                                setTouchPoint(x, y);
                                // While the building menu is hidden, the picked object follows the
                                // finger tile by tile; with the menu visible, the drag pans the
                                // map instead.
                                MapManager.moveDragged(GameState.touchTileX, GameState.touchTileY);
                                // Scroll the map when the dragged object nears a screen edge.
                                final float mx = ScreenMetrics.width - x;
                                final float my = ScreenMetrics.height - y;
                                float jumpX = 0;
                                float jumpY = 0;
                                // Within 80 pixels of an edge, a jump of 5 is set toward that
                                // edge. If both opposite edges match, the right or bottom one wins
                                // because it is checked later. Example: x at 50 with y mid-screen
                                // gives pan(-5, deltaY).
                                if (x <= 80) {
                                    jumpX = -5;
                                }
                                if (mx <= 80) {
                                    jumpX = 5;
                                }
                                if (y <= 80) {
                                    jumpY = -5;
                                }
                                if (my <= 80) {
                                    jumpY = 5;
                                }
                                // An axis with no edge jump keeps the finger's own delta. If
                                // neither axis is near an edge, the map does not pan at all.
                                if (jumpX == 0 && jumpY != 0) {
                                    MapViewport.pan(deltaX, jumpY);
                                }
                                if (jumpX != 0 && jumpY == 0) {
                                    MapViewport.pan(jumpX, deltaY);
                                }
                                if (jumpX != 0 && jumpY != 0) {
                                    MapViewport.pan(jumpX, jumpY);
                                }
                            }
                        } else {
                            MapViewport.pan(deltaX, deltaY);
                        }
                    } else {
                        // Outside phase 2 a drag turns off the touch controller and the placement
                        // preview, then pans the map.
                        TouchController.setEnabled(false);
                        PlacementPreview.setEnabled(false);
                        MapViewport.pan(deltaX, deltaY);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                // The mode swapped in on press is restored on every release, whether or not the
                // gesture was a drag.
                if (GameState.screen != null) {
                    GameState.screen.mode = GameState.displayMode;
                    GameState.screen = null;
                }
                final int ux = (int) x;
                final int uy = (int) y;
                // Touch zones get the release first; when they consume it, the method returns at
                // once.
                if (TouchZones.handleTouch(ux, uy)) {
                    return;
                }
                // A dragged object is dropped and the selection cleared only when the gesture was
                // a drag and the building menu is hidden.
                if (MapManager.getPickedObject() != null && dragging && !BuildingMenu.isVisible()) {
                    MapManager.dropObject();
                    GameHelper.clearSelection();
                }
                if (!dragging) {
                    if (GameState.phase == 2) {
                        cancelPending();
                        PlacementPreview.setEnabled(true);
                        boolean handled = false;
                        // While the building menu is open, a tap goes to the menu and closes it.
                        // If the menu handled the tap, nothing more happens; otherwise any picked
                        // object is released before a new pick.
                        if (BuildingMenu.isVisible()) {
                            handled = BuildingMenu.onTouch(ux, uy);
                            BuildingMenu.hide();
                            if (handled) {
                                break;
                            }
                            if (MapManager.getPickedObject() != null) {
                                MapManager.cancelPick();
                            }
                        }
                        setTouchPoint(ux, uy);
                        pickAtTouch();
                        // A successful pick opens the building menu, passing whether the building
                        // is rotatable and whether it is a RequestBubble. With no selection, the
                        // placement preview is updated instead.
                        if (GameHelper.hasSelectedBuilding()) {
                            final BaseBuilding b = ((BaseBuilding) MapManager.getPickedObject());
                            BuildingMenu.show(b.rotatable,
                                    b instanceof RequestBubble);
                        } else {
                            PlacementPreview.update();
                        }
                    } else if (GameState.phase != 4 && GameState.phase != 5) {
                        TouchController.setEnabled(true);
                        TouchController.onTouch(ux, uy);
                    }
                }
                dragging = false;
                break;
        }
    }

    /**
     * Leaves the current pick unchanged when the touch tile is outside the map.
     */
    private static void pickAtTouch() {
        if (MapManager.isInBounds(GameState.touchTileX, GameState.touchTileY)) {
            MapManager.pickObject(GameState.touchMapX, GameState.touchMapY,
                    GameState.touchTileX, GameState.touchTileY);
        }
    }

    /**
     * Converts a screen point to map coordinates by adding the viewport offset, then to tile
     * coordinates. The tile goes into touchTileX/touchTileY and the map point into
     * touchMapX/touchMapY, which isInBounds and pickObject read later.
     */
    private static void setTouchPoint(float x, float y) {
        // Example: a touch at x 100 with viewX 300 gives map x 400, which TilePlotter then
        // converts to a tile.
        final float rX = (x + MapViewport.viewX);
        final float rY = (y + MapViewport.viewY);
        final int dX = TilePlotter.screenToTileX(rX, rY);
        final int dY = TilePlotter.screenToTileY(rX, rY);
        GameState.touchTileX = dX;
        GameState.touchTileY = dY;
        GameState.touchMapX = rX;
        GameState.touchMapY = rY;
    }

    /**
     * Sets a picked object in mode 3, the mode the delayed pick in draw gives it, back to 1 and
     * stops any pending pick.
     */
    private void cancelPending() {
        final BaseBuilding b = ((BaseBuilding) MapManager.getPickedObject());
        if ((b != null) && (b.mode == 3)) {
            b.mode = 1;
        }
        pendingAction = false;
    }

    @Override
    public final void onBack() {
        // Phase 3 flushes the bottom button, and phase 5 leaves photo mode and flushes pending
        // work. Other phases quit the network session and then ask to leave.
        if (GameState.phase == 3) {
            MainMenu.flushBottomButton();
        } else if (GameState.phase == 5) {
            MainMenu.setPhotoMode(false);
            MainMenu.flushPending();
        } else {
            try {
                NetworkCenter.getInstance().quit();
            } catch (final JSONException e) {
                e.printStackTrace();
            } catch (final IOException e) {
                e.printStackTrace();
            }
            // With promoted games (entries) and the exit dialog available, the finish notice takes the
            // place of the quit dialog.
            if (GameState.entries != null && GameState.entries.size() > 0
                    && UiManager.sharedExit != null) {
                GameState.notifyFinish();
            } else {
                DialogUtil.showConfirmDialog(activity, R.string.ask_quit, R.string.app_name, R.string.yes, R.string.no,
                        new QuitCallback(this), null);
            }
        }
    }
}
