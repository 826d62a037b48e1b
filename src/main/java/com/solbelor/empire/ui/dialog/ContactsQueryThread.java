/*
 * Loads the device contacts off the UI thread. run queries every row of the contacts provider into
 * the dialog's contactsCursor field, then posts message 200 to the dialog's handler, which builds
 * the list adapter from that cursor.
 */
package com.solbelor.empire.ui.dialog;

import android.provider.ContactsContract;

final class ContactsQueryThread extends Thread
{
    final ImportContactsDialog dialog;

    ContactsQueryThread(final ImportContactsDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public final void run()
    {
        this.dialog.contactsCursor = this.dialog.getContext()
                .getContentResolver()
                .query(ContactsContract.Contacts.CONTENT_URI, null, null, null,
                        null);

        if (this.dialog.handler != null)
        {
            this.dialog.handler.sendEmptyMessage(200);
        }
    }
}
