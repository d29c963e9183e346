package com.demo.hjj.library.utils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Number display: counts (likes, fans, views) and two-decimal amounts.
 */
public class NumberFormatUtils {

    /** Below 10000 as is ("9999"); from 10000 in units of ten thousand with one decimal ("1.2w"). */
    public static String formatCount(long count) {
        // Negative counts are below 10000 and are shown as is.
        if (count < 10000) {
            return String.valueOf(count);
        }
        // Locale.US keeps the dot: 123456 gives "12.3w" and 10000 gives "1.0w".
        return new DecimalFormat("0.0", DecimalFormatSymbols.getInstance(Locale.US)).format(count / 10000.0) + "w";
    }

    /** Two decimals, e.g. 3.456 gives "3.46". */
    public static String formatDecimal(double value) {
        return new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US)).format(value);
    }
}
