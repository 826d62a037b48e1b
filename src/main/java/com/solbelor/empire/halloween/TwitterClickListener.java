/*
 * Opens a fixed social page in whatever app handles web links when its button on the first page is
 * tapped.
 */
package com.solbelor.empire.halloween;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class TwitterClickListener implements View.OnClickListener {
    final FirstPage page;

    TwitterClickListener(final FirstPage page) {
        this.page = page;
    }

    @Override
    public final void onClick(final View arg0) {
        final Uri uri = Uri.parse("http://twitter.com/examplestudio");
        final Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        this.page.startActivity(intent);
    }
}
