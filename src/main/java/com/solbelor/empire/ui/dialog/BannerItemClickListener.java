/*
 * Handles a tap on a promo banner entry. The banner dialog closes, and the entry at the same index
 * in GameState.entries is opened through PromoHelper with its package name and URL. A
 * PromoClickThread is then started for that entry. Because the tapped position is used directly as
 * an index into GameState.entries, the banner list must show those entries in the same order.
 */
package com.solbelor.empire.ui.dialog;

import android.widget.AdapterView;

import com.solbelor.empire.state.GameState;
import com.solbelor.promo.ItemEntry;
import com.solbelor.promo.PromoHelper;

final class BannerItemClickListener implements AdapterView.OnItemClickListener
{
    final BannerDialog dialog;
    private final Action callback;

    BannerItemClickListener(final BannerDialog bannerDialog, final Action callback)
    {
        super();
        this.dialog = bannerDialog;
        this.callback = callback;
    }

    @Override
    public final void onItemClick(final android.widget.AdapterView parent, final android.view.View view,
                                  final int position, final long id)
    {
        // Dismissed before the entries are checked, so the banner closes even when nothing is
        // opened.
        this.dialog.dismiss();
        // If entries is null or too short for the position, nothing opens, no request is sent and
        // the callback never runs.
        if (GameState.entries != null && GameState.entries.size() > position)
        {
            // The click is reported on its own thread, and the callback runs on that thread after
            // the report.
            PromoHelper.open(this.dialog.context, ((ItemEntry) GameState.entries.get(position)).info.packageName,
                ((ItemEntry) GameState.entries.get(position)).info.url);
            (new PromoClickThread(this, position, this.callback)).start();
        }
    }
}
