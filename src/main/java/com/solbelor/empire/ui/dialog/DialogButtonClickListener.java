package com.solbelor.empire.ui.dialog;

import android.view.View;

final class DialogButtonClickListener implements View.OnClickListener
{
    final CommonDialog dialog;

    private final Action action;

    DialogButtonClickListener(final CommonDialog dialog, final Action action)
    {
        this.dialog = dialog;
        this.action = action;
    }

    @Override
    public final void onClick(final View v)
    {
        // Calls access$300 on the dialog before the action runs, and dismisses only after the
        // action returns.
        CommonDialog.access$300(this.dialog);
        this.action.execute();

        this.dialog.dismiss();
    }
}
