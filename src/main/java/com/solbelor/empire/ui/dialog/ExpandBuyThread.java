/*
 * Buys a map expansion off the UI thread and leaves all view work to the dialog's handler through
 * messages 201 and 200. It asks the server to resize the map, applies the same change locally,
 * then refreshes idle slots and checks tasks.
 */
package com.solbelor.empire.ui.dialog;

import com.solbelor.empire.expand.ExpandData;
import com.solbelor.empire.helper.GameHelper;
import com.solbelor.empire.network.NetworkCenter;
import com.solbelor.empire.speech.Spawner;
import com.solbelor.empire.state.GameState;
import com.solbelor.empire.state.TaskRunner;
import com.solbelor.rpc.error.RpcException;

import org.json.JSONException;

final class ExpandBuyThread extends Thread
{
    final ExpandDialog dialog;

    private final ExpandData expand;

    ExpandBuyThread(final ExpandDialog dialog, final ExpandData expand)
    {
        this.dialog = dialog;
        this.expand = expand;
    }

    @Override
    public final void run()
    {
        // show progress bar
        this.dialog.handler.sendEmptyMessage(201);
        
        // If the server call throws, the local expansion and refresh steps are skipped and
        // GameState.notifyUpdate runs instead; message 200 is sent either way.
        try
        {
            // remote request
            NetworkCenter.getInstance().resizeMap(expand.slot * 2,
                    expand.gemCost == 0);

            // apply in-client
            GameHelper.applyMapExpansion(expand.slot * 2,
                    expand.gemCost == 0);
            
            // refresh idle slots
            Spawner.refreshIdleSlots();
            TaskRunner.checkTask();

        }
        catch (final JSONException e)
        {
            e.printStackTrace();
            GameState.notifyUpdate();
        }
        catch (final RpcException e)
        {
            e.printStackTrace();
            GameState.notifyUpdate();
        }

        // dismiss progress bar
        this.dialog.handler.sendEmptyMessage(200);
    }
}
