package com.solbelor.empire.ui.dialog;

import com.solbelor.empire.cache.GridTile;
import com.solbelor.empire.cache.TileCatalog;

/**
 * Sends the chosen gift, by its column and row, to the owner's source away from the calling
 * thread, then notifies the owner's handler.
 */
final class SendGiftThread extends Thread
{
    final GiftDialog owner;
    private final GridTile request;

    SendGiftThread(final GiftDialog owner, final GridTile request)
    {
        this.owner = owner;
        this.request = request;
    }

    @Override
    public final void run()
    {
        this.owner.sendMode = TileCatalog.sendRequest(this.owner.source,
                this.request.column, this.request.row);
        // The result is stored on the owner before message 200 is sent, so whatever handles 200
        // can read it.
        this.owner.handler.sendEmptyMessage(200);
    }
}
