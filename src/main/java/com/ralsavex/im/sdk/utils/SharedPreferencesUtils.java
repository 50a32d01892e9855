/*
 * Reads and writes keys in the private preferences file "im_shared_file" through static methods
 * that each fetch the file from the given Context. getString returns null when a key is absent.
 * putValue picks the typed setter from the value's runtime class and commits at once. getInstance
 * lazily creates one shared object.
 */
package com.ralsavex.im.sdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 偏好
 */
public class SharedPreferencesUtils {


    private static SharedPreferencesUtils instance;


    public static SharedPreferencesUtils getInstance() {
        if (instance == null) {
            synchronized (SharedPreferencesUtils.class) {
                if (instance == null) {
                    instance = new SharedPreferencesUtils();
                }
            }
        }
        return instance;
    }


    public static String getString(Context context, String key) {
        return getStringWithDefault(context, key, null);
    }

    public static String getStringWithDefault(Context context, String key, String defaultValue) {
        // A missing key returns defaultValue, which is null when called through getString.
        SharedPreferences sharedPreferences = context.getSharedPreferences("im_shared_file", Context.MODE_PRIVATE);
        return sharedPreferences.getString(key, defaultValue);
    }


    public static void putValue(Context context, String key, Object value) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("im_shared_file", Context.MODE_PRIVATE);
        //设置参数
        if (value instanceof Boolean) {
            // commit writes synchronously on the calling thread before returning; its boolean
            // result is ignored.
            sharedPreferences.edit().putBoolean(key, (boolean) value).commit();
            return;
        }
        if (value instanceof Integer) {
            sharedPreferences.edit().putInt(key, (int) value).commit();
            return;
        }
        if (value instanceof Long) {
            sharedPreferences.edit().putLong(key, (long) value).commit();
            return;
        }
        if (value instanceof Float) {
            sharedPreferences.edit().putFloat(key, (float) value).commit();
            return;
        }
        // Values of any other type, and null, fail every check and nothing is written.
        if (value instanceof String) {
            sharedPreferences.edit().putString(key, (String) value).commit();
        }
    }

}
