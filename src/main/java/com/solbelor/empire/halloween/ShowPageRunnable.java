/*
 * Starts the first page's fade on its image; FirstPage.onCreate posts it with a delay.
 */
package com.solbelor.empire.halloween;

final class ShowPageRunnable implements Runnable {
    final FirstPage page;

    ShowPageRunnable(final FirstPage page) {
        this.page = page;
    }

    @Override
    public final void run() {
        this.page.pageImage.startAnimation(this.page.fadeAnimation);
    }
}
