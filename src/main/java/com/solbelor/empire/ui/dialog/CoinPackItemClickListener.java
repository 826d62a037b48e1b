/*
 * Maps a tap in the buy-coin grid to a coin package, then either starts a purchase thread or
 * reports that there are too few gems.
 */
package com.solbelor.empire.ui.dialog;

import android.view.View;
import android.widget.AdapterView;

import com.solbelor.empire.audio.SoundEffects;
import com.solbelor.empire.state.PlayerData;
import com.solbelor.empire.table.Point;

final class CoinPackItemClickListener implements AdapterView.OnItemClickListener {
    final BuyCoinDialog dialog;
    
    CoinPackItemClickListener(BuyCoinDialog dialog) {
        this.dialog = dialog;
    }
    
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        SoundEffects.playSound(SoundEffects.clickButton);
        // The position counts from the start of the page. On page 2, position 1 gives 3 + 1 = 4.
        int ix = (dialog.pageIndicator.getCurrentPage() - 1) * 3 + position;
        final Point point = (Point) dialog.coins.get(ix);
        // point.count is the gem price. With too few gems, no thread starts and the progress
        // dialog stays hidden; code 404 goes to the handler's not-enough-gems path.
        if (PlayerData.gems >= point.count) {
            dialog.progressDialog.show();
            new PurchaseThread(dialog, ix, point).start();
        } else {
            dialog.handler.sendEmptyMessage(404);
        }
    }
}
