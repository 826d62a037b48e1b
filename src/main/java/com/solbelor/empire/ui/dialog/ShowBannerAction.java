package com.solbelor.empire.ui.dialog;

import com.solbelor.empire.helper.GameHelper;
import com.solbelor.empire.ui.UiManager;

final class ShowBannerAction implements Action
{
    final CommonDialog dialog;

    ShowBannerAction(final CommonDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public final void execute()
    {
        UiManager.sharedFreeGems.show();

        // Shows the shared banner first, then clears the Tapjoy alert using the dialog's context.
        GameHelper.clearTapjoyAlert(dialog.context);
    }
}
