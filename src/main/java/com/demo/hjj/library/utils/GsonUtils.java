/*
 * Gson instances are thread-safe, so every caller shares this one.
 */
package com.demo.hjj.library.utils;

import com.google.gson.Gson;

/**
 * One shared Gson instance.
 */
public class GsonUtils {

    private static final Gson GSON = new Gson();

    public static Gson getGson() {
        return GSON;
    }
}
