/*
 * Starts a background ad fetch through AdLoader and, if an earlier fetch saved a version, loads
 * the cached landscape image from disk. getImage then hides that image once it has been clicked,
 * or when it advertises this app itself.
 */
package com.solbelor.ad;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;

public final class AdManager
{
    private Context            context;
    private boolean            portrait;
    private AdLoader           loader;
    private Drawable           image        = null;
    private SharedPreferences  prefs;

    public AdManager (
            Context context )
    {
        this.context = context;
        portrait = false;
        loader = new AdLoader ( this.context );
        prefs = this.context.getSharedPreferences ( "game_ad_version_preference",
                Context.MODE_PRIVATE );
        int versionNumber = prefs.getInt ( "game_ad_version", -1 );
        // The default of -1 means no fetch has completed yet. The file read here is whatever is
        // already on disk, since the task started above runs on another thread.
        if ( versionNumber > 0 )
        {
            String imagePath;
            if ( portrait )
            {
                imagePath = AdLoader.AD_CACHE_PATH + "AD_PORTRAIT.jpg";
            }
            else
            {
                imagePath = AdLoader.AD_CACHE_PATH + "AD_LANDSCAPE.jpg";
            }
            image = AdImageLoader.loadDrawable ( imagePath );
        }
    }

    public final Drawable getImage ( )
    {
        if ( prefs.getBoolean ( "game_ad_isclicked", false ) )
        {
            return null;
        }
        else
        {
            // A market link equal to this package name means the ad points at this app, so nothing
            // is shown.
            if ( context.getPackageName ( ).equals (
                    prefs.getString ( "game_ad_marketlink", "" ) ) )
            {
                return null;
            }
            else
            {
                return image;
            }
        }
    }

    public final String getMarketLink ( )
    {
        return prefs.getString ( "game_ad_marketlink", "" );
    }

}
