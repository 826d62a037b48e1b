/*
 * Starts a visit to a community player. On a tap it plays the click sound, shows the row's
 * progress dialog and starts a VisitThread with the given handler and player, so the load runs off
 * the UI thread.
 */
package com.solbelor.empire.ui.customized;

import android.os.Handler;
import android.view.View;

import com.solbelor.empire.audio.SoundEffects;
import com.solbelor.empire.model.PlayerData;

final class VisitClickListener implements View.OnClickListener {
    final CommunityItemView item;
    private final Handler handler;
    private final PlayerData info;
    
    VisitClickListener(CommunityItemView i, Handler h, PlayerData data) {
        this.item = i;
        this.handler = h;
        this.info = data;
    }
    
    public final void onClick(View v) {
        SoundEffects.playSound(SoundEffects.clickButton);
        // Shown before the thread starts, so it stays up for the whole load. This class never
        // dismisses it.
        item.progressDialog.show();
        new VisitThread(this, handler, info).start();
    }
}
