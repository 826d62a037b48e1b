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
        // Marks the action taken before it runs, so the dismiss listener does not run it a second
        // time, and dismisses only after the action returns.
        this.dialog.actionTaken = true;
        this.action.execute();

        this.dialog.dismiss();
    }
}
