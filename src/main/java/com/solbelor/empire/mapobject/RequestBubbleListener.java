package com.solbelor.empire.mapobject;

import com.solbelor.empire.audio.SoundEffects;
import com.solbelor.empire.ui.progress.ProgressListener;

/**
 * Switches the owning request bubble's mode when its popup opens or closes.
 */
final class RequestBubbleListener implements ProgressListener {

    final RequestBubble owner;

    RequestBubbleListener(RequestBubble bubble) {
        owner = bubble;
    }

    /**
     * Opening sets mode 0 and plays the expire sound. Closing restores mode 1, the restored-object
     * mode.
     */
    @Override
    public final void onStart() {
        owner.mode = 0;
        SoundEffects.playSound(SoundEffects.marketExpire);
    }

    @Override
    public final void onFinish() {
        owner.mode = 1;
    }
}
