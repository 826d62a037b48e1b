/*
 * Market building that holds at most one pending Product request and draws itself from state2.
 * state2 is 90 when idle, 91 while a request is pending, and 92 when loadObjects restores a saved
 * product in state 2. startRequest stores the product and schedules its task, release pays the
 * reward and reports the sale, and cancelRequest plays the popup and deletes the product; release
 * and cancelRequest both clear the request and return to 90. drawImage and drawOverlay choose the
 * building bitmap from state2, and the phase 1 status icons follow the same state.
 */
package com.solbelor.empire.mapobject;

import android.graphics.Canvas;

import com.solbelor.empire.audio.SoundEffects;
import com.solbelor.empire.buildings.BuildingImages;
import com.solbelor.empire.buildings.ImageCache;
import com.solbelor.empire.helper.GameHelper;
import com.solbelor.empire.network.NetworkCenter;
import com.solbelor.empire.state.GameState;
import com.solbelor.empire.state.PlayerData;
import com.solbelor.empire.store.Product;
import com.solbelor.empire.task.TaskManager;
import com.solbelor.empire.task.net.NetworkTask;

public final class RequestBubble extends BaseMapObject {

    /**
     * Null means no request; startRequest refuses a new one until release or cancelRequest clears
     * it.
     */
    private Product pendingRequest;
    /**
     * Task from TaskManager, kept so abort can stop it; set by startRequest or, for a restored
     * request, by setCallback.
     */
    private NetworkTask callback;
    public int state2;

    public RequestBubble() {
        pendingRequest = null;
        callback = null;
        state2 = 90;
    }

    public final void setCallback(NetworkTask task) {
        callback = task;
    }

    /**
     * Needs callback set by startRequest or setCallback first.
     */
    public final void abort() {
        callback.stop();
    }

    public final void startRequest(Product product) {
        // Ignored while a request is pending or when the player level is below
        // product.requiredLevel: level 4 against requiredLevel 6 gives -2, and nothing happens.
        if ((pendingRequest == null)
                && (PlayerData.level - product.requiredLevel >= 0)) {
            state2 = 91;
            pendingRequest = product;
            SoundEffects.playSound(SoundEffects.marketIdle);
            callback = TaskManager.schedule(product);
        }
    }

    /**
     * Reinstates a saved request without sound or scheduling; loadObjects schedules it separately
     * and may change state2 to 92.
     */
    public final void restoreRequest(Product product) {
        pendingRequest = product;
        state2 = 91;
    }

    public final Product getRequest() {
        return pendingRequest;
    }

    public final void release() {
        // The reward is granted before the sale is reported; a network exception is only printed,
        // and the local state is still cleared.
        GameHelper.productReward(pendingRequest);
        SoundEffects.playSound(SoundEffects.marketSell);
        try {
            NetworkCenter.getInstance().sellProduct(pendingRequest.id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        pendingRequest = null;
        state2 = 90;
    }

    public final void cancelRequest() {
        // The popup runs for 1000 ms; its listener sets mode 0 when it starts and mode 1 when it
        // finishes.
        popup.reset(1000L, new RequestBubbleListener(this));
        popup.start();
        try {
            // As in release, a failed delete is only printed, and the bubble still returns to
            // idle.
            NetworkCenter.getInstance().deleteProduct(pendingRequest.id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        state2 = 90;
        pendingRequest = null;
    }

    /**
     * Reads pendingRequest, so call only while a request is pending; status 1 is the same test
     * drawLabel uses for the completion icon.
     */
    public final boolean isReady() {
        return pendingRequest.status == 1;
    }

    @Override
    protected final void drawLabel(Canvas canvas, float offsetX, float offsetY) {
        // Status icons appear only in phase 1. For 91, the completion icon waits until the
        // product's status is 1.
        if (GameState.phase == 1) {
            switch (state2) {
                case 90:
                    // Icons sit 100 units right of and 16 units below posX,posY, shifted by the
                    // view offset.
                    GameHelper.drawBitmapCentered(canvas, ImageCache.idleIcon,
                            posX + 100.0F, posY + 16.0F, offsetX, offsetY);
                    break;

                case 91:
                    if (pendingRequest.status == 1)
                        GameHelper.drawBitmapCentered(canvas,
                                ImageCache.completeIcon, posX + 100.0F, posY + 16.0F,
                                offsetX, offsetY);
                    break;

                case 92:
                    GameHelper.drawBitmapCentered(canvas, ImageCache.exceedIcon,
                            posX + 100.0F, posY + 16.0F, offsetX, offsetY);
                    break;
            }
        }
        // State 1 draws the sprite at the label position, and selected objects also get
        // ImageCache.praise9Bitmap there.
        if (state == 1)
            sprite.draw(canvas, imageX - offsetX, labelY - offsetY, null);
        if (selected)
            GameHelper.drawBitmapCentered(canvas, ImageCache.praise9Bitmap,
                    imageX, labelY, offsetX, offsetY);
    }

    @Override
    protected final void drawImage(Canvas canvas, float offsetX, float offsetY) {
        // A state2 other than 90, 91 or 92 draws no building image.
        switch (state2) {
            default:
                break;
            case 90:
                canvas.drawBitmap(BuildingImages.marketImage, posX - offsetX, posY
                        - offsetY, null);
                break;
            case 91:
                canvas.drawBitmap(BuildingImages.marketBusyImage, posX - offsetX,
                        posY - offsetY, null);
                break;
            case 92:
                canvas.drawBitmap(BuildingImages.reserveBitmap, posX - offsetX, posY
                        - offsetY, null);
                break;
        }
    }

    /**
     * Same images and icons as drawImage and drawLabel, drawn with dimPaint200.
     */
    @Override
    public final void drawOverlay(Canvas canvas, float offsetX, float offsetY) {
        switch (state2) {
            default:
                break;

            case 90:
                canvas.drawBitmap(BuildingImages.marketImage, posX - offsetX, posY
                        - offsetY, ImageCache.dimPaint200);
                break;

            case 91:
                canvas.drawBitmap(
                        BuildingImages.marketBusyImage,
                        posX - offsetX,
                        posY - offsetY, ImageCache.dimPaint200);
                break;

            case 92:
                canvas.drawBitmap(BuildingImages.reserveBitmap, posX - offsetX, posY
                        - offsetY, ImageCache.dimPaint200);
                break;
        }
        if (GameState.phase == 1) {
            switch (state2) {
                case 90:
                    GameHelper.drawBitmapCenteredWithPaint(canvas,
                            ImageCache.idleIcon, posX + 100.0F, posY + 16.0F,
                            offsetX, offsetY, ImageCache.dimPaint200);
                    break;

                case 91:
                    if (pendingRequest.status == 1)
                        GameHelper.drawBitmapCenteredWithPaint(canvas,
                                ImageCache.completeIcon, posX + 100.0F, posY + 16.0F,
                                offsetX, offsetY, ImageCache.dimPaint200);
                    break;

                case 92:
                    GameHelper.drawBitmapCenteredWithPaint(canvas,
                            ImageCache.exceedIcon, posX + 100.0F, posY + 16.0F,
                            offsetX, offsetY, ImageCache.dimPaint200);
                    break;
            }
        }
    }
}
