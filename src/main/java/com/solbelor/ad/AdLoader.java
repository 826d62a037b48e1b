/*
 * Holds the orientation flag, preferences and fetched AdInfo that AdFetchTask reads and writes;
 * constructing it starts that task at once.
 */
package com.solbelor.ad;

import android.content.Context;
import android.content.SharedPreferences;

import com.solbelor.service.ad.data.AdInfo;

public final class AdLoader
{
    public final static String AD_CACHE_PATH = android.os.Environment.getExternalStorageDirectory() + "/.gameAd/";

    boolean                    portrait;
    private Context            context;

    SharedPreferences          prefs;
    AdInfo                     data;

    /**
     * 开始缓存或更新广告
     * @param context
     */
    public AdLoader (
            Context context )
    {
        this.context = context;
        portrait = false;
        prefs = this.context.getSharedPreferences ( "game_ad_version_preference",
                Context.MODE_PRIVATE );
        // Prefs must be assigned before execute, because the task reads them on its own thread.
        new AdFetchTask ( this ).execute ( (Void) null );
    }

}
