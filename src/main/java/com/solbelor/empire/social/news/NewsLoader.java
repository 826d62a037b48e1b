/*
 * Fetches wall messages for an id, or general news messages, from NetworkCenter and turns each
 * PlayerInfo into a NewsItem through fillItem. Both loaders clear and refill the same static lists
 * and return the shared cache. The two report methods send changes to the server, return -1 when
 * the call throws, and ask GameState to refresh in that case.
 */
package com.solbelor.empire.social.news;

import android.util.Log;

import com.solbelor.empire.buildings.ImageCache;
import com.solbelor.empire.helper.GameHelper;
import com.solbelor.empire.model.PlayerInfo;
import com.solbelor.empire.network.NetworkCenter;
import com.solbelor.empire.state.GameState;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class NewsLoader {

    private static List news = null;

    /**
     * The single list returned by both loaders; each call clears and refills it, so a list a
     * caller received earlier changes underneath it.
     */
    private static List cache = new ArrayList();

    public static List loadNewsList(final String id, final boolean showContentAlways) {
        if (NewsLoader.news != null) {
            NewsLoader.news.clear();
        }

        if (NewsLoader.cache != null) {
            NewsLoader.cache.clear();
        }
        try {
            NewsLoader.news = NetworkCenter.getInstance().getWallMessages(id);
        } catch (final Exception e) {
            e.printStackTrace();
            // A null here skips the loop below and leaves an empty result.
            NewsLoader.news = null;
        }

        if (NewsLoader.news != null) {
            for (int i = 0; i < NewsLoader.news.size(); i++) {

                final PlayerInfo inf = (PlayerInfo) NewsLoader.news.get(i);
                final NewsItem item = new NewsItem();

                NewsLoader.fillItem(inf, item, showContentAlways);

                NewsLoader.cache.add(item);
            }

        }

        return NewsLoader.cache;
    }

    public static List loadNews() {

        if (NewsLoader.news != null) {
            NewsLoader.news.clear();
        }

        if (NewsLoader.cache != null) {
            NewsLoader.cache.clear();
        }
        try {
            NewsLoader.news = NetworkCenter.getInstance().getNewsMessages();
        } catch (final Exception e) {
            e.printStackTrace();
            Log.e("net", "getNews error!");
            NewsLoader.news = null;
        }

        if (NewsLoader.news != null) {
            for (int i = 0; i < NewsLoader.news.size(); i++) {

                final PlayerInfo inf = (PlayerInfo) NewsLoader.news.get(i);
                final NewsItem item = new NewsItem();

                NewsLoader.fillItem(inf, item, false);

                NewsLoader.cache.add(item);
            }

        }

        return NewsLoader.cache;
    }

    /**
     * Asks the server to delete the message with this id and returns 1 on success.
     */
    public static long reportValue(final long id) {
        long result = -1;

        try {
            NetworkCenter.getInstance()
                    .deleteWallMessage(id);
            result = 1;
        } catch (final Exception e) {
            e.printStackTrace();
            GameState.notifyRefresh();
        }

        return result;
    }

    /**
     * Returns whatever writeOnWall returns, or -1 when it throws.
     */
    public static long reportPair(final String self, final String enemy) {
        long result = -1;

        try {
            result = NetworkCenter.getInstance().writeOnWall(
                    self, enemy);
        } catch (final Exception e) {
            e.printStackTrace();
            GameState.notifyRefresh();
        }

        return result;
    }

    private static void fillItem(final PlayerInfo inf, final NewsItem item, final boolean showAlways) {
        item.timestamp = inf.lastDate;

        item.id = inf.playerDate;

        // With showAlways set, an item whose id equals the player's uid shows ImageCache.meText
        // instead of inf.mapFlag; loadNews always passes false.
        if (showAlways) {
            if (item.id.equals(GameState.playerUid)) {
                item.leaver = ImageCache.meText;
            } else {
                item.leaver = inf.mapFlag;
            }
        } else {
            item.leaver = inf.mapFlag;
        }

        item.content = inf.mapCode;

        item.date = GameHelper.formatRelativeTime(inf.timestamp);
    }

    /**
     * Date's getYear counts from 1900 and getMonth from 0, hence the two corrections. The parts
     * are not zero-padded, so month index 0 with day 5 ends in "/1/5".
     */
    public static String formatDate(final Date date) {
        int year = 0;
        year = date.getYear();
        year += 1900;
        int month = 0;
        month = date.getMonth();
        month++;
        final int day = date.getDate();

        return new StringBuilder(String.valueOf(year)).append("/").append(month).append("/").append(day)
                .toString();
    }

}
