package com.solbelor.empire.ui.hint;

import android.content.Context;

import com.solbelor.empire.helper.NumberRenderer;
import com.solbelor.empire.mapobject.RequestBubble;
import com.solbelor.empire.state.GameState;
import com.solbelor.empire.ui.dialog.MarketDialog;
import com.solbelor.empire.ui.dialog.ProductDialog;
import com.solbelor.empire.tutorial.MapScroller;

public final class ActionPopup {
    private static ProductDialog productDialog;
    private static MarketDialog marketDialog;

    public static float offsetX = 0.0f;
    public static float offsetY = 0.0f;

    private static RequestBubble target = null;

    public static final void init(Context context) {
        productDialog = new ProductDialog(context);
        marketDialog = new MarketDialog(context);
    }

    public static final void setTarget(RequestBubble bubble) {
        target = bubble;
    }

    /**
     * state2 91: a ready request shows its amount and bonus, then is released; otherwise the
     * market dialog opens. 92 cancels the request. Any other value opens the product dialog.
     * setTarget() must run first.
     */
    public static final void show() {
        if (target.state2 == 91) {
            if (target.isReady()) {
                NumberRenderer.drawPair(target.posX, target.posY, target.getRequest().moneyReward, target.getRequest().xpReward);
                target.release();

                // In the tutorial, collecting a request advances MapScroller to stage 3.
                if (GameState.inTutorial) {
                    MapScroller.setupStage3();
                }
            } else {
                marketDialog.setProduct(target);
                marketDialog.show();
            }
        } else if (target.state2 == 92) {
            target.cancelRequest();
        } else {
            productDialog.setListener(target);
            productDialog.show();
        }
    }

    public static final void release() {
    }
}
