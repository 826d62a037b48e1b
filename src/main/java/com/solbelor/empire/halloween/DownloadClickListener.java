/*
 * Handles the download button on the first page by opening the advertised game, either through the
 * store or as a direct package download, and then records that the ad was clicked. Nothing happens
 * when the ad helper returns an empty market link.
 */
package com.solbelor.empire.halloween;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;

import com.solbelor.tracking.ItemManager;
import com.solbelor.util.AppConfig;
import com.solbelor.util.StringUtil;

final class DownloadClickListener implements View.OnClickListener {
    final FirstPage page;

    DownloadClickListener(final FirstPage page) {
        this.page = page;
    }

    @Override
    public final void onClick(final View arg0) {

        final String packageName = this.page.adHelper.getMarketLink();

        if (StringUtil.isNotEmpty(packageName)) {
            Uri uri;
            // AppConfig.useMarket chooses a store search by package name; otherwise a direct .apk
            // download address is built from the same name.
            if (AppConfig.useMarket) {
                uri = Uri
                        .parse("market://search?q=pname:" + packageName);
            } else {
                uri = Uri
                        .parse("https://www.studio.example/games/"
                                + packageName + ".apk");
            }
            try {
                final Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                this.page.startActivity(intent);
            } catch (final Exception e) {
                if (AppConfig.useMarket) {
                    uri = Uri
                            .parse("https://www.studio.example/games/"
                                    + packageName + ".apk");

                    final Intent intent = new Intent(Intent.ACTION_VIEW,
                            uri);
                    this.page.startActivity(intent);
                } else {
                    // Without the store option there is no fallback, and the click is not
                    // recorded.
                    return;
                }
            }

            // Reached only after an activity was started; commit writes the clicked flag
            // synchronously before the click is reported to ItemManager.
            final SharedPreferences settings = this.page.getSharedPreferences(
                    "game_ad_version_preference",
                    Context.MODE_PRIVATE);
            settings.edit().putBoolean("game_ad_isclicked",
                    true).commit();

            ItemManager.recordClick(this.page.getApplicationContext(),
                    packageName);
        }
    }
}
