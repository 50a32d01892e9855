/*
 * Converts between Java objects and JSON text using one lazily kept Gson instance, with each Gson
 * call routed through NBSGsonInstrumentation. toJson returns "" for null and an org.json object or
 * array as its own toString; everything else goes to Gson. fromJson returns null for empty input
 * or malformed JSON instead of throwing.
 */
package com.dortefen.borrowfinancials.jrfacelib.util;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * JSON转化类
 */
@NBSInstrumented
public class JsonConversionUtils {
    private static Gson gson = new Gson();

    /**
     * java转json的方法
     *
     * @param object 要转换为json的java对象
     */
    public static String toJson(Object object) {
        if (object == null) {
            return "";
        }
        if (object instanceof JSONObject) {
            return object.toString();
        }
        if (object instanceof JSONArray) {
            return object.toString();
        }
        Gson gson = getGson();
        // getGson never returns null, so the instanceof test is always false and serialization
        // goes through NBSGsonInstrumentation.
        return !(gson instanceof Gson) ? gson.toJson(object) : NBSGsonInstrumentation.toJson(gson, object);

    }

    /**
     * jsonDebug转java的方法
     *
     * @param jsonString 传入的json字符串
     * @param clazz      要转换成的对象类别
     *                   //在使用该方法时 格式T[].class
     */
    public static <T> T fromJson(String jsonString, Class<T> clazz) {
        try {
            if (TextUtils.isEmpty(jsonString)) {
                return null;
            }
            Gson gson = getGson();
            return !(gson instanceof Gson) ? gson.fromJson(jsonString, clazz) : NBSGsonInstrumentation.fromJson(gson, jsonString, clazz);
        } catch (JsonSyntaxException e) {
            // Malformed JSON yields null, the same as empty input; other exception types are not
            // caught and reach the caller.
            return null;
        }
    }

    private static Gson getGson() {
        // The field is set at class load, so this branch only rebuilds it if it has somehow become
        // null.
        if (gson == null) {
            gson = new Gson();
        }
        return gson;
    }
}
