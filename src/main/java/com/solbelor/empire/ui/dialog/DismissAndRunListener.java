/*
 * Closes the banner dialog on a click and then runs the supplied Action, so the action always
 * executes after the dismissal.
 */
package com.solbelor.empire.ui.dialog;

import android.view.View;

final class DismissAndRunListener implements View.OnClickListener
{
    final BannerDialog dialog;
    private final Action callback;

    DismissAndRunListener(final BannerDialog bannerDialog, final Action callback)
    {
        this.dialog = bannerDialog;
        this.callback = callback;
    }

    @Override
    public final void onClick(android.view.View v)
    {
        this.dialog.dismiss();
        this.callback.execute();
    }
}
