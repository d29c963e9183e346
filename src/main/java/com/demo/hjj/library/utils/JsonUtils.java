package com.demo.hjj.library.utils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * JSON reading with Gson. The object and list readers throw Gson's JsonSyntaxException on
 * malformed text; an empty or "null" text gives null (objects) or an empty list.
 */
public class JsonUtils {

    public static <T> T fromJson(String json, Class<T> clazz) {
        return GsonUtils.getGson().fromJson(json, clazz);
    }

    public static <T> T parseObject(String json, Class<T> clazz) {
        return fromJson(json, clazz);
    }

    /** Reads a JSON array into a modifiable list, e.g. fromJsonArray(json, Bean[].class). */
    public static <T> List<T> fromJsonArray(String json, Class<T[]> clazz) {
        // A JSON null or empty text leaves array null, hence the empty list.
        T[] array = GsonUtils.getGson().fromJson(json, clazz);
        // Copied into an ArrayList because Arrays.asList has a fixed size.
        return array == null ? new ArrayList<T>() : new ArrayList<>(Arrays.asList(array));
    }

    public static <T> List<T> fromJsonList(String json, Class<T[]> clazz) {
        return fromJsonArray(json, clazz);
    }

    public static <T> List<T> parseList(String json, Class<T[]> clazz) {
        return fromJsonArray(json, clazz);
    }

    public static <T> List<T> parseArray(String json, Class<T[]> clazz) {
        return fromJsonArray(json, clazz);
    }

    /**
     * The value of a top-level key as text (numbers and objects too); "" when the key is missing,
     * null when json is not a JSON object.
     */
    public static String getString(String json, String key) {
        if (json == null) return null;
        // A JSON array or other text that is not an object lands in the catch and gives null.
        try {
            return new JSONObject(json).optString(key);
        } catch (JSONException e) {
            return null;
        }
    }

    public static String getValue(String json, String key) {
        return getString(json, key);
    }
}
