package com.demo.hjj.library.utils;

import android.content.Context;

public class StatusBarUtils {

    /** The status bar height in dp (DensityUtils.convertSize turns it back into pixels). */
    public static int getStatusBarHeight(Context context) {
        // Pixels divided by density, then rounded: 75px at density 3.0 gives 25.
        float density = context.getResources().getDisplayMetrics().density;
        return Math.round(ScreenUtils.getStatusBarHeight(context) / density);
    }
}
