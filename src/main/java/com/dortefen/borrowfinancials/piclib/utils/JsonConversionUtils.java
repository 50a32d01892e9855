/*
 * Converts between JSON text and objects with one shared Gson instance, routed through an
 * instrumentation wrapper; org.json values are written with their own toString instead of Gson.
 */
package com.dortefen.borrowfinancials.piclib.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * desc   : JSON或者Object对象转换
 */
@NBSInstrumented
public class JsonConversionUtils {
    private static Gson gson = new Gson();

    /**
     * Null or empty text and malformed JSON both yield null rather than an exception.
     */
    public static <T> T fromJson(String json, Class<T> cls) {
        try {
            if (TextUtils.isEmpty(json))
                return null;

            return NBSGsonInstrumentation.fromJson(getGson(), json, cls);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }

    private static Gson getGson() {
        if (gson == null)
            gson = new Gson();

        return gson;
    }

    /**
     * A null object gives an empty string, not the JSON literal null.
     */
    public static String toJson(Object object) {
        if (object == null) return "";

        if (object instanceof JSONObject)
            return ((JSONObject) object).toString();

        if (object instanceof JSONArray)
            return ((JSONArray) object).toString();

        return NBSGsonInstrumentation.toJson(getGson(), object);
    }
}
