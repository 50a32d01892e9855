package com.ralbenor.platformsdk.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Set;

/**
 * One SharedPreferences file (the default one is "spUtils"), read and written by key. A write is
 * applied in the background unless the caller asks for it to be committed at once.
 */
public final class SPUtils {

    private final SharedPreferences preferences;

    private SPUtils(String name, int mode) {
        preferences = Utils.getContext().getSharedPreferences(name, mode);
    }

    public static SPUtils getInstance() {
        return getInstance("spUtils", Context.MODE_PRIVATE);
    }

    public static SPUtils getInstance(String name) {
        return getInstance(name, Context.MODE_PRIVATE);
    }

    public static SPUtils getInstance(String name, int mode) {
        return new SPUtils(name, mode);
    }

    public String getString(String key) {
        return getString(key, "");
    }

    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public Set<String> getStringSet(String key, Set<String> defaultValue) {
        return preferences.getStringSet(key, defaultValue);
    }

    public boolean contains(String key) {
        return preferences.contains(key);
    }

    public void put(String key, String value, boolean commit) {
        finish(preferences.edit().putString(key, value), commit);
    }

    public void putString(String key, String value) {
        put(key, value, false);
    }

    public void putString(String key, String value, boolean commit) {
        put(key, value, commit);
    }

    public void remove(String key, boolean commit) {
        finish(preferences.edit().remove(key), commit);
    }

    public void clear(boolean commit) {
        finish(preferences.edit().clear(), commit);
    }

    private static void finish(SharedPreferences.Editor editor, boolean commit) {
        if (commit) {
            editor.commit();
        } else {
            editor.apply();
        }
    }
}
