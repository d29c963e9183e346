package com.demo.hjj.library.utils;

import android.content.Context;

public class CommonUtils {

    /** A ride distance for display, with two decimals. */
    public static String formatDistance(double distance) {
        // Always uses a dot separator whatever the locale: 5 gives "5.00".
        return NumberFormatUtils.formatDecimal(distance);
    }

    /** The application's label. */
    public static String getAppName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }
}
