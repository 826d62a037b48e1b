/*
 * Turns a tapped grid cell into a catalog item and sends that item on a background thread.
 */
package com.solbelor.empire.ui.dialog;

import android.view.View;
import android.widget.AdapterView;

import com.solbelor.empire.cache.GiftItem;
import com.solbelor.empire.audio.SoundEffects;

final class GiftItemClickListener implements AdapterView.OnItemClickListener
{
    final GiftDialog dialog;

    GiftItemClickListener(final GiftDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public final void onItemClick(final AdapterView parent, final View view,
            final int position, final long id)
    {
        SoundEffects.playSound(SoundEffects.clickButton);

        // Page 2, position 0 gives (2 - 1) * 3 + 0 = 3 in GiftDialog.items.
        final int index = (dialog.pageIndicator.getCurrentPage() - 1) * 3
                + position;
        final GiftItem tile = (GiftItem) dialog.items.get(index);

        // The progress dialog is shown here on the UI thread before the worker thread starts.
        dialog.progressDialog.show();
        new SendGiftThread(dialog, tile).start();
    }
}
