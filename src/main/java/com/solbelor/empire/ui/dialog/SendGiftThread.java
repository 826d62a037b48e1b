/*
 * Thread built by GiftDialog with one GiftItem. run calls GiftCatalog.sendRequest with the
 * dialog's source and the item's category and index, and writes the returned value to the dialog's
 * sendMode. It then posts message 200 to the dialog's handler.
 */
package com.solbelor.empire.ui.dialog;

import com.solbelor.empire.cache.GiftItem;
import com.solbelor.empire.cache.GiftCatalog;

/**
 * Sends the chosen gift, by its column and row, to the owner's source away from the calling
 * thread, then notifies the owner's handler.
 */
final class SendGiftThread extends Thread
{
    final GiftDialog owner;
    private final GiftItem request;

    SendGiftThread(final GiftDialog owner, final GiftItem request)
    {
        this.owner = owner;
        this.request = request;
    }

    @Override
    public final void run()
    {
        this.owner.sendMode = GiftCatalog.sendRequest(this.owner.source,
                this.request.category, this.request.index);
        // The result is stored on the owner before message 200 is sent, so whatever handles 200
        // can read it.
        this.owner.handler.sendEmptyMessage(200);
    }
}
