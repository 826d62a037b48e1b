/*
 * Backward-paging handler for StorageBoxDialog, matching the product and shop paging handlers. The
 * click sound plays, the dialog's page indicator steps back, then refreshCards redraws. This
 * handler does no bounds check and leaves page limits to the indicator.
 */
package com.solbelor.empire.ui.dialog;

import android.view.View;

import com.solbelor.empire.audio.SoundEffects;

final class StoragePrevPageClickListener implements View.OnClickListener
{
    final StorageBoxDialog dialog;

    StoragePrevPageClickListener(final StorageBoxDialog _dialog)
    {
        super();
        this.dialog = _dialog;
    }

    @Override
    public final void onClick(android.view.View v)
    {
        SoundEffects.playSound(SoundEffects.clickButton);
        // The cards are rebuilt right after the page moves, so the grid shows the new page's
        // slice.
        this.dialog.pageIndicator.prevPage();
        this.dialog.refreshCards();
    }
}
