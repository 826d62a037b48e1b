/*
 * Runs on a background thread to fetch ad info for the owning AdLoader and store it in the
 * loader's data field. When the server's version differs from the one saved in its preferences, it
 * downloads the ad images into the cache directory and records the new version and market link,
 * plus a cleared click flag. The loader's prefs and portrait flag must be set before execute is
 * called, because fetch reads both.
 */
package com.solbelor.ad;

import android.os.AsyncTask;

import com.solbelor.log.Logs;
import com.solbelor.service.ad.AdService;
import com.solbelor.util.DownloadUtil;

import java.io.IOException;
import java.util.List;

/**
 * 异步任务,在线程中从服务器端获取广告数据,并下载相关图片
 */
final class AdFetchTask extends AsyncTask
{
    final AdLoader owner;

    @Override
    protected final Object doInBackground (
            Object ... params )
    {
        // The result is always null, so callers see the outcome only through the loader's fields
        // and preferences.
        return fetch ( );
    }

    AdFetchTask (
            AdLoader adLoader )
    {
        super ( );
        owner = adLoader;
    }

    private Integer fetch ( )
    {
        try
        {
            owner.data = AdService.instance.fetchAdInfo ( owner.portrait );

            // The default of -1 means a first run downloads unless the server reports -1; for
            // example, saved version 3 and server version 4 trigger a download.
            if ( owner.prefs.getInt ( "game_ad_version", -1 ) != owner.data.version )
            {
                int imgNum = owner.data.imageCount;
                List imgList = owner.data.imageLinks;

                String filePath;
                for ( int j = 0; j < imgNum; j++ )
                {
                    String link = (String) imgList.get ( j );
                    if ( owner.portrait )
                    {
                        filePath = AdLoader.AD_CACHE_PATH + "AD_PORTRAIT.jpg";
                    }
                    else
                    {
                        filePath = AdLoader.AD_CACHE_PATH + "AD_LANDSCAPE.jpg";
                    }
                    try
                    {
                        DownloadUtil.download ( link, filePath );
                    }
                    catch ( IOException e )
                    {
                        Logs.logger.log ( owner.getClass ( ), "Load Images "
                                + filePath + " Exception" );
                        e.printStackTrace ( );
                    }
                }
                owner.prefs.edit ( ).putInt ( "game_ad_version",
                        owner.data.version ).commit ( );
                owner.prefs.edit ( ).putString ( "game_ad_marketlink",
                        owner.data.marketLink ).commit ( );
                owner.prefs.edit ( ).putBoolean ( "game_ad_isclicked", false )
                        .commit ( );
            }
        }
        catch ( Exception e )
        {
            e.printStackTrace ( );
        }
        return null;
    }

}
