/*
 * A dismiss listener that does nothing, so dismissing the dialog triggers no action.
 */
package com.solbelor.empire.ui.dialog;

import android.content.DialogInterface;

final class EmptyDismissListener implements DialogInterface.OnDismissListener
{
    final CommonDialog dialog;

    EmptyDismissListener(final CommonDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public final void onDismiss(final DialogInterface dialog0)
    {
    }
}
