package com.demo.hjj.library.utils;

import android.app.Activity;

public class ActivityUtils {

    /** Per-screen setup for the paike screens: reads the screen size as ScreenUtils.init does. */
    public static void init(Activity activity) {
        // Re-reads the screen size on every call, unlike ScreenUtils' cached getters.
        ScreenUtils.init(activity);
    }
}
