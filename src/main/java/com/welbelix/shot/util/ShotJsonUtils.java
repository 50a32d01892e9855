package com.welbelix.shot.util;

import com.google.gson.Gson;

/**
 * JSON for what the module stores.
 */
public class ShotJsonUtils {
    private static final Gson GSON = new Gson();

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> type) {
        return GSON.fromJson(json, type);
    }
}
