/*
 * Works like the decorations and public tab handlers and differs only in the focus view, the
 * number 2 passed to switchTab and the title bitmap. Keep the number paired with marketFocus when
 * editing.
 */
package com.solbelor.empire.ui.dialog;

import android.view.View;

import com.solbelor.empire.audio.SoundEffects;
import com.solbelor.empire.buildings.ImageCache;
import com.solbelor.empire.state.GameState;

final class ShopMarketTabListener implements View.OnClickListener {
    final BuildingDialog dialog;
    
    ShopMarketTabListener(BuildingDialog dialog) {
        this.dialog = dialog;
    }
    
    /**
     * Ignored in the tutorial. Otherwise it switches the shop to tab 2 with market focus and sets
     * the market title image.
     */
    public final void onClick(View v) {
        SoundEffects.playSound(SoundEffects.clickButton);
        if (!GameState.inTutorial) {
            dialog.switchTab(dialog.marketFocus, 2);
            dialog.titleView.setImageBitmap(ImageCache.marketTitle);
        }
    }
}
