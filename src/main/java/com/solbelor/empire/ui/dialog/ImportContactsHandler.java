/*
 * Finishes the contacts load on the looper of the thread that built the dialog. Message 200 from
 * ContactsQueryThread wraps the stored cursor in a ContactsCursorAdapter, shows it in the list and
 * hides the progress spinner. Other message codes are ignored.
 */
package com.solbelor.empire.ui.dialog;

import android.os.Handler;
import android.os.Message;

import com.solbelor.empire.ui.adapter.ContactsCursorAdapter;

final class ImportContactsHandler extends Handler
{
    final ImportContactsDialog dialog;

    ImportContactsHandler(final ImportContactsDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public final void handleMessage(final Message msg)
    {
        switch (msg.what)
        {
            case 200:
                final ContactsCursorAdapter adapter = new ContactsCursorAdapter(
                        this.dialog.context, this.dialog.contactsCursor);
                this.dialog.contactsList.setAdapter(adapter);
                this.dialog.progressDialog.dismiss();
                break;
        }
    }
}
