/*
 * Turns a cached image file into a Drawable and creates the file's parent directory on the way. It
 * returns null when the file does not exist, and keeps the most recently decoded bitmap in the
 * static lastBitmap.
 */
package com.solbelor.ad;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.File;

public final class AdImageLoader
{
    public static Bitmap lastBitmap = null;

    public final static Drawable loadDrawable (
            String path )
    {
        File file = new File ( path );
        File dir = file.getAbsoluteFile ( ).getParentFile ( );

        // make sure the cache directory exists
        if ( !dir.exists ( ) )
        {
            dir.mkdirs ( );
        }

        Drawable d = null;

        if ( file.exists ( ) )
        {
            lastBitmap = BitmapFactory.decodeFile ( path );
            d = new BitmapDrawable ( lastBitmap );
        }
        return d;
    }
}
