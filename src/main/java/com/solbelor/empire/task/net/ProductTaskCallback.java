/*
 * Ties a product's ProgressTask to the game server. onStart charges the cost locally and reports
 * the new product; onFinish marks it done and reports it as finished or sped up, depending on
 * whether the owning NetworkTask was stopped. Both act on owner.data and only print network
 * errors.
 */
package com.solbelor.empire.task.net;

import com.solbelor.empire.helper.GameHelper;
import com.solbelor.empire.model.ProductInfo;
import com.solbelor.empire.network.NetworkCenter;
import com.solbelor.empire.task.callback.TaskCallback;

final class ProductTaskCallback implements TaskCallback {

    /**
     * The task whose product is acted on and uploaded.
     */
    final NetworkTask owner;

    ProductTaskCallback(NetworkTask owner) {
        this.owner = owner;
    }

    @Override
    public final void onStart() {
        // Applies the product's cost before the info is built and sent.
        GameHelper.productCost(owner.data);

        // Built after productCost, so the uploaded info reflects whatever productCost changed in
        // owner.data.
        ProductInfo info = GameHelper.toProductInfo(owner.data);

        // upload
        try {
            NetworkCenter.getInstance().createProduct(info);
        } catch (Exception ex) {
            // Upload failures are only printed, so local changes stay even if the server call
            // fails.
            ex.printStackTrace();
        }
    }

    @Override
    public final void onFinish() {
        // Status 1 marks the product done, whatever path finished it.
        this.owner.data.status = 1;

        // upload to server
        try {
            // A stopped task reached 100 through the 5-point steps, so it is reported as sped up,
            // not finished.
            if (owner.stopped) {
                NetworkCenter.getInstance().speedUpProduct(owner.data.id);
            } else {
                NetworkCenter.getInstance().finishProduct(owner.data.id);
            }
        } catch (Exception ex) {
            // As in onStart, a failed report is only printed, and status stays 1.
            ex.printStackTrace();
        }
    }
}
