package com.ralbenor.platformsdk.util;

import android.text.TextUtils;

import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.ralbenor.platformsdk.logic.core.http.gson.MGson;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * JSON through the app's lenient Gson ({@link MGson}). Parsing never throws: text that does not
 * parse gives null (an empty list for the list forms), and is logged.
 */
public final class JsonUtils {

    private static final String TAG = "JsonUtils";

    private JsonUtils() {
    }

    public static String toJson(Object value) {
        if (value == null) {
            return "";
        }
        if (value instanceof String) {
            return (String) value;
        }
        return MGson.getGson().toJson(value);
    }

    /** The value as JSON text, for views that take their data as JSON. */
    public static String convert(Object value) {
        return toJson(value);
    }

    public static String listToJson(List<?> list) {
        return MGson.getGson().toJson(list == null ? new ArrayList<>() : list);
    }

    public static String mapToJson(Map<String, ?> map) {
        return toJson(map);
    }

    public static <T> T fromJson(String json, Class<T> cls) {
        if (TextUtils.isEmpty(json) || cls == null) {
            return null;
        }
        try {
            return MGson.getGson().fromJson(json, cls);
        } catch (JsonParseException | IllegalStateException | NumberFormatException e) {
            Logger2.error(TAG, "fromJson " + cls.getName(), e);
            return null;
        }
    }

    public static <T> T fromJson(String json, Type type) {
        if (TextUtils.isEmpty(json) || type == null) {
            return null;
        }
        try {
            return MGson.getGson().fromJson(json, type);
        } catch (JsonParseException | IllegalStateException | NumberFormatException e) {
            Logger2.error(TAG, "fromJson " + type, e);
            return null;
        }
    }

    public static <T> T fromJsonByType(String json, Type type) {
        return fromJson(json, type);
    }

    public static <T> T fromJsonWithType(String json, Type type) {
        return fromJson(json, type);
    }

    public static <T> List<T> fromJsonList(String json, Class<T> cls) {
        List<T> list = fromJson(json, TypeToken.getParameterized(List.class, cls).getType());
        return list == null ? new ArrayList<T>() : list;
    }

    public static <T> List<T> fromJsonToList(String json, Class<T> cls) {
        return fromJsonList(json, cls);
    }
}
