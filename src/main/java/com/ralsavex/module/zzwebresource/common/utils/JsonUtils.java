package com.ralsavex.module.zzwebresource.common.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

/**
 * JSON reading and writing with Gson; a failure gives null.
 */
public final class JsonUtils {
    private static final Gson GSON = new Gson();

    private JsonUtils() {
    }

    public static <T> T fromJson(String json, Type type) {
        try {
            return GSON.fromJson(json, type);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static <T> T fromJson(String json, Class<T> type) {
        try {
            return GSON.fromJson(json, type);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * A JSON array read as a list of the given element class; null when it does not parse.
     */
    public static <T> List<T> fromJsonToList(String json, Class<T> elementType) {
        try {
            return GSON.fromJson(json, TypeToken.getParameterized(List.class, elementType).getType());
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static String toJson(Object value) {
        try {
            return GSON.toJson(value);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
