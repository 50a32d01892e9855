package com.ralbenor.platformsdk.util;

import com.tencent.mmkv.MMKV;

/**
 * The app's key-value settings in MMKV's default store. MMKV must have been initialized (the start
 * task MMKVTask does it); the getters give their default for a missing key.
 */
public final class MMKVUtil {

    private MMKVUtil() {
    }

    private static MMKV kv() {
        return MMKV.defaultMMKV();
    }

    public static void putString(String key, String value) {
        kv().encode(key, value);
    }

    public static String getString(String key) {
        return kv().decodeString(key, "");
    }

    public static String getString(String key, String defaultValue) {
        return kv().decodeString(key, defaultValue);
    }

    public static String getStringOrDefault(String key, String defaultValue) {
        String value = kv().decodeString(key, null);
        return value == null || value.isEmpty() ? defaultValue : value;
    }

    public static void putBoolean(String key, boolean value) {
        kv().encode(key, value);
    }

    public static boolean getBoolean(String key) {
        return kv().decodeBool(key, false);
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return kv().decodeBool(key, defaultValue);
    }

    public static boolean getBooleanOrDefault(String key, boolean defaultValue) {
        return kv().decodeBool(key, defaultValue);
    }

    public static void putInt(String key, int value) {
        kv().encode(key, value);
    }

    public static int getInt(String key) {
        return kv().decodeInt(key, 0);
    }

    public static int getInt(String key, int defaultValue) {
        return kv().decodeInt(key, defaultValue);
    }

    public static void putLong(String key, long value) {
        kv().encode(key, value);
    }

    public static long getLong(String key) {
        return kv().decodeLong(key, 0L);
    }

    public static long getLong(String key, long defaultValue) {
        return kv().decodeLong(key, defaultValue);
    }

    public static void remove(String key) {
        kv().removeValueForKey(key);
    }

    public static void clearAll() {
        kv().clearAll();
    }
}
