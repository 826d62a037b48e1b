/*
 * Click handler for a neighbor row's visit button. It starts the server load for that friend on a
 * NeighborVisitThread.
 */
package com.solbelor.empire.ui.customized;

import android.view.View;

import com.solbelor.empire.audio.SoundEffects;

final class NeighborVisitListener implements View.OnClickListener {
    /**
     * The row whose progressDialog, info and handler the visit uses. The worker thread reaches
     * them through this listener.
     */
    final NeighborItemView item;
    
    NeighborVisitListener(NeighborItemView item) {
        this.item = item;
    }
    
    /**
     * Shows the shared progress dialog, then loads on a worker thread.
     */
    public final void onClick(View v) {
        SoundEffects.playSound(SoundEffects.clickButton);
        this.item.progressDialog.show();
        new NeighborVisitThread(this).start();
    }
}
