/*
 * Background thread that reports one promo banner click, so the network call stays off the
 * caller's thread. BannerItemClickListener builds it with the tapped list position and an Action.
 * run looks up that position in GameState.entries and sends the click with the dialog's context,
 * language and country. It then executes the Action.
 */
package com.solbelor.empire.ui.dialog;

import com.solbelor.empire.state.GameState;
import com.solbelor.promo.ItemEntry;
import com.solbelor.promo.device.DeviceInfo;
import com.solbelor.service.api.ServiceApi;
import com.solbelor.service.error.ServiceException;

/**
 * Reports one promo click with the package name, device id, entry id, language and country, then
 * runs the callback.
 */
final class PromoClickThread extends Thread
{
    final BannerItemClickListener parent;
    /**
     * Index into GameState.entries. It is read only when run executes, so the list must still hold
     * an entry at this index then.
     */
    private final int position;
    /**
     * Executed once at the end of run, on this worker thread rather than the UI thread.
     */
    private final Action callback;

    PromoClickThread(final BannerItemClickListener listener, final int position,
                  final Action callback)
    {
        super();
        this.parent = listener;
        this.position = position;
        this.callback = callback;
    }

    @Override
    public final void run()
    {
        // A ServiceException is only logged, so the callback runs whether or not the report
        // succeeded. Unchecked exceptions skip it.
        try
        {
            ServiceApi.instance.sendClick(this.parent.dialog.context.getPackageName(),
                    DeviceInfo.getDeviceId(this.parent.dialog.context),
                    ((ItemEntry) GameState.entries.get(this.position)).info.id, 1, this.parent.dialog.language,
                    this.parent.dialog.country);
        }
        catch (final ServiceException e)
        {
            e.printStackTrace();
        }
        this.callback.execute();
    }
}
