/*
 * Each call opens the same private file through Context.getSharedPreferences; put picks the typed
 * setter from the value's runtime class, and writes go out with apply, so the in-memory value
 * changes at once and the disk write happens in the background.
 */
package com.demo.hjj.library.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's SharedPreferences, all in one file named "config".
 */
public class SpUtils {

    private static final String FILE_NAME = "config";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Stores a String, Boolean, Integer, Long or Float as that type; any other non-null value as
     * its toString(); null removes the key.
     */
    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = sp(context).edit();
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // A Double such as 2.5 lands here and is stored as the string "2.5", so it must be
            // read back with getString; reading a key with a getter of another type throws
            // ClassCastException.
            editor.putString(key, value.toString());
        }
        editor.apply();
    }

    public static String get(Context context, String key, String defValue) {
        return getString(context, key, defValue);
    }

    public static String getString(Context context, String key) {
        // A missing key reads as "" here.
        return getString(context, key, "");
    }

    public static String getString(Context context, String key, String defValue) {
        return sp(context).getString(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        sp(context).edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return sp(context).getBoolean(key, defValue);
    }
}
