/*
 * A background thread that loads the chosen player's game from the server by fid and passes on the
 * handler given to the list row.
 */
package com.solbelor.empire.ui.customized;

import android.os.Handler;

import com.solbelor.empire.helper.GameHelper;
import com.solbelor.empire.model.PlayerData;

final class VisitThread extends Thread {
    final VisitClickListener listener;
    private final Handler handler;
    private final PlayerData info;
    
    VisitThread(VisitClickListener listener, Handler h, PlayerData data) {
        this.listener = listener;
        this.handler = h;
        this.info = data;
    }
    
    public final void run() {
        listener.item.getContext();
        // Any waiting inside this call happens on this thread, not on the UI thread.
        GameHelper.loadGameFromServer(handler, info.fid);
    }

}
