package com.ralbenor.platformsdk.trackhelper;

import com.ralbenor.platformsdk.util.JsonUtils;

import java.util.List;

/**
 * Lists that a tracking event carries in one value (goods ids, positions, key words, log ids):
 * written as a JSON array, as the other list values of the events are.
 */
public final class GoodsListUtils {

    private GoodsListUtils() {
    }

    /** The list as a JSON array; null gives an empty array. */
    public static String listToString(List<?> list) {
        return list == null ? "[]" : JsonUtils.toJson(list);
    }
}
