/*
 * Worker thread that passes a neighbor row's handler and friend id to
 * GameHelper.loadGameFromServer.
 */
package com.solbelor.empire.ui.customized;

import com.solbelor.empire.helper.GameHelper;

final class NeighborVisitThread extends Thread {
    /**
     * Every value the thread uses is reached through listener.item.
     */
    final NeighborVisitListener listener;
    
    NeighborVisitThread(NeighborVisitListener listener) {
        this.listener = listener;
    }
    
    /**
     * The row's fid and handler are read when the thread runs, so the current binding is used.
     */
    public final void run() {
        listener.item.getContext();
        GameHelper.loadGameFromServer(listener.item.handler, listener.item.info.fid);
    }
    
}
