/*
 * Formats doubles to fixed decimals using two shared DecimalFormat instances built once in the
 * static block, and maps a portrait index to a bitmap. The patterns are built with the default
 * locale's symbols, so the decimal separator can be a comma.
 */
package com.solbelor.empire.model.json;

import android.graphics.Bitmap;

import com.solbelor.empire.buildings.ImageCache;

import java.text.DecimalFormat;
import java.text.NumberFormat;

public final class NumberFormats
{
    private static NumberFormat oneDecimal;
    private static NumberFormat twoDecimals;
    
    static {
        NumberFormats.oneDecimal = new DecimalFormat("0.0");
        NumberFormats.twoDecimals = new DecimalFormat("0.00");
    }
    
    /**
     * Indexes 0 to 3 pick the four alternate portraits. Any other value, negatives included, gets
     * avatarHumanMan.
     */
    public static Bitmap iconFor(final int n) {
        Bitmap bitmap;
        switch (n) {
            default: {
                bitmap = ImageCache.avatarHumanMan;
                break;
            }
            case 0: {
                bitmap = ImageCache.portraitHumanGirlAlt;
                break;
            }
            case 1: {
                bitmap = ImageCache.portraitHumanBoyAlt;
                break;
            }
            case 2: {
                bitmap = ImageCache.portraitElfGirlAlt;
                break;
            }
            case 3: {
                bitmap = ImageCache.portraitElfBoyAlt;
                break;
            }
        }
        return bitmap;
    }
    
    /**
     * Rounds half-even, which is the DecimalFormat default, so 0.25 gives 0.2 and 0.75 gives 0.8.
     * Any exception gives an empty string.
     */
    public static String formatOneDecimal(final double value) {
        String format;
        try {
            format = NumberFormats.oneDecimal.format(value);
        }
        catch (Exception e) {
            e.printStackTrace();
            format = "";
        }
        return format;
    }
    
    /**
     * Uses the same scheme with two places: 1.125 rounds to 1.12. The 0.00 pattern keeps trailing
     * zeros, so 3 gives 3.00.
     */
    public static String formatTwoDecimals(final double value) {
        String format;
        try {
            format = NumberFormats.twoDecimals.format(value);
        }
        catch (Exception e) {
            e.printStackTrace();
            format = "";
        }
        return format;
    }
    
    public static String intToString(final int n) {
        return Integer.toString(n);
    }
}
