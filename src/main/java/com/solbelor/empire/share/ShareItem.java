/*
 * Row data for a share or free-gems list: an icon, a title and a reward text, all set by whoever
 * builds the list.
 */
package com.solbelor.empire.share;

import android.graphics.Bitmap;

/**
 * One row of a share or free-gems list.
 */
public final class ShareItem {
    public Bitmap icon;
    public CharSequence title;
    /** The reward text; text, not a number, since it goes to TextView.setText. */
    public CharSequence gold;
}
