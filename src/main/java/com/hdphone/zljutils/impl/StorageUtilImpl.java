package com.hdphone.zljutils.impl;

import android.content.Context;
import android.content.SharedPreferences;

import com.hdphone.zljutils.ZljUtils;

import java.util.HashSet;
import java.util.Set;

/**
 * Key-value storage in one SharedPreferences file. A missing long reads as 0 and a missing string
 * as null; putting a null string removes the key.
 */
public class StorageUtilImpl {

    static final String FILE_NAME = "zlj_utils";

    private static SharedPreferences prefs() {
        return ZljUtils.getContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public long getLongValue(String key) {
        return prefs().getLong(key, 0L);
    }

    public void putLongValue(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }

    public String getStringValue(String key) {
        return prefs().getString(key, null);
    }

    public void putStringValue(String key, String value) {
        if (value == null) {
            prefs().edit().remove(key).apply();
        } else {
            prefs().edit().putString(key, value).apply();
        }
    }

    /** A copy of the stored set, which the caller may change; the default when there is none. */
    public Set<String> getStringSet(String key, Set<String> defaultValue) {
        Set<String> stored = prefs().getStringSet(key, null);
        return stored == null ? defaultValue : new HashSet<>(stored);
    }

    public void putStringSet(String key, Set<String> value) {
        prefs().edit().putStringSet(key, value == null ? null : new HashSet<>(value)).apply();
    }
}
