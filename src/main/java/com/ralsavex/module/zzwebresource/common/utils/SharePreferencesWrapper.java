package com.ralsavex.module.zzwebresource.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The module's switches, kept in its own preferences file.
 */
public final class SharePreferencesWrapper {

    private static SharePreferencesWrapper instance;
    private final SharedPreferences preferences;

    private SharePreferencesWrapper(Context context) {
        preferences = context.getSharedPreferences("zzwebresource", Context.MODE_PRIVATE);
    }

    public static synchronized void init(Context context) {
        if (instance == null) {
            instance = new SharePreferencesWrapper(context.getApplicationContext());
        }
    }

    public static SharePreferencesWrapper get() {
        if (instance == null) {
            init(AppUtils.getAppContext());
        }
        return instance;
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public void setBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }
}
