/*
 * log writes at debug level under the caller's tag; info writes at info level under TAG.
 */
package com.demo.hjj.library.utils;

import android.util.Log;

/**
 * Debug logging for the library.
 */
public class LogUtil {

    private static final String TAG = "hjj";

    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void info(String msg) {
        Log.i(TAG, msg);
    }
}
