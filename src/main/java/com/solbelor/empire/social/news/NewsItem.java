/*
 * Plain holder for one wall or news line, filled by whoever builds the list.
 */
package com.solbelor.empire.social.news;

/**
 * One line of a wall or of the news list.
 */
public final class NewsItem {
    /** The author's shown name ("me" for the own lines). */
    public String leaver;
    /**
     * The message text.
     */
    public String content;
    /** Relative time of the post. */
    public String date;
    /** The author's uid. */
    public String id;
    /** The message id. */
    public long timestamp;
}
