package com.demo.hjj.library.utils;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen size in pixels, read once (by init or on first use) and kept; status bar height.
 */
public class ScreenUtils {

    private static int sScreenWidth;
    private static int sScreenHeight;

    /**
     * Reads the size for the current orientation. Call this again after rotation, since the
     * getters reuse the cached values.
     */
    public static void init(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        sScreenWidth = metrics.widthPixels;
        sScreenHeight = metrics.heightPixels;
    }

    public static int getScreenWidth(Context context) {
        // 0 means the size has not been read yet.
        if (sScreenWidth == 0) init(context);
        return sScreenWidth;
    }

    public static int getScreenHeight(Context context) {
        if (sScreenHeight == 0) init(context);
        return sScreenHeight;
    }

    /** The system status bar height in pixels, 0 if the system does not say. */
    public static int getStatusBarHeight(Context context) {
        // Looked up by name in the system resources, where an id of 0 means not found.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
