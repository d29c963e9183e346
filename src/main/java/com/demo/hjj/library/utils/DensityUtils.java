/*
 * Every conversion multiplies by the display density and rounds to the nearest pixel: 10.5 dp at
 * density 1.5 is 15.75, giving 16 px.
 */
package com.demo.hjj.library.utils;

import android.content.Context;

/**
 * dp to pixel conversion.
 */
public class DensityUtils {

    public static int dp2px(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static int dpToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    /** A size in dp as pixels. */
    public static int convertSize(Context context, float dp) {
        return dp2px(context, dp);
    }

    /**
     * Uses ScreenUtils' cached height, read once.
     */
    public static int getScreenHeight(Context context) {
        return ScreenUtils.getScreenHeight(context);
    }
}
