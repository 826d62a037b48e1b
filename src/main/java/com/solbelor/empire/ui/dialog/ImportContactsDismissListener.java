/*
 * Releases the contacts cursor when the import dialog closes. The null check covers a dismiss that
 * happens before the query thread has stored a cursor.
 */
package com.solbelor.empire.ui.dialog;

import android.content.DialogInterface;

final class ImportContactsDismissListener implements
        DialogInterface.OnDismissListener
{
    final ImportContactsDialog dialog;

    ImportContactsDismissListener(final ImportContactsDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public final void onDismiss(final DialogInterface dialog)
    {
        if (this.dialog.contactsCursor != null)
        {
            this.dialog.contactsCursor.close();
        }
    }
}
