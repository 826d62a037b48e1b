package com.solbelor.empire.model.json;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import java.util.regex.Pattern;

public abstract class ValueChecks
{
    protected static final DecimalFormat priceFormat;
    protected static final Pattern wordPattern;
    
    static {
        priceFormat = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US));
        // One or more letters, digits, underscores or dots. An empty string never matches.
        wordPattern = Pattern.compile("^[\\w\\.]+$");
    }
    
    public static boolean isWord(final String s) {
        return ValueChecks.wordPattern.matcher(s).matches();
    }
    
    /**
     * Rounds to two places through text: 19.99 * 0.8 = 15.992 becomes "15.99", then 15.99. The
     * format writes a '.' decimal separator whatever the locale, so it parses back.
     */
    public static double multiplyRounded(final double n, final double n2) {
        return Double.parseDouble(ValueChecks.priceFormat.format(n * n2));
    }
}
