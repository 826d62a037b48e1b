/*
 * Runs a Product's timer as a ProgressTask. The constructor takes the duration from the product
 * and marks it as running from the given stamp, and each update writes the percent and a label
 * into the product.
 */
package com.solbelor.empire.task.net;

import com.solbelor.empire.helper.GameHelper;
import com.solbelor.empire.store.Product;
import com.solbelor.empire.task.ProgressTask;

public final class NetworkTask extends ProgressTask {

    Product data;

    public NetworkTask(long stamp, Product data, boolean skipTime) {
        super(stamp, data.duration);

        this.data = data;

        // Resets the product to status 0 (running) before the listener may run onStart.
        this.data.status = 0;
        this.data.startTime = stamp;

        setListener(new ProductTaskCallback(this), skipTime);
    }

    @Override
    protected final void setProgress(float progress) {
        this.data.progress = progress;
        if (stopped) {
            this.data.progressText = "";
        } else {
            // Progress 37 yields the formatted end time followed by "(37%)". After stop the label
            // is emptied.
            this.data.progressText =
                    GameHelper.formatRelativeTime(this.startTime + this.duration) + "(" + (int) progress
                            + "%)";
        }
    }
}
