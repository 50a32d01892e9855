/*
 * Builder-style string map for request parameters: each put method returns this, so calls chain,
 * and the methods differ only in which null or empty keys and values they drop. Each put method
 * first offers the call to the PatchProxy hook and returns the hook's map if it reports support.
 */
package com.ralbenor.platformsdk.util;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.HashMap;
import java.util.Map;

public class ParamsMap extends HashMap<String, String> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ParamsMap() {
    }

    public ParamsMap(int capacity) {
        super(capacity);
    }

    /**
     * Goes through putParamsWithNotNull, so a null or empty value yields an empty map.
     */
    public ParamsMap(String key, String value) {
        putParamsWithNotNull(key, value);
    }


    public ParamsMap putParams(String key, String value) {
        PatchProxyResult redirectResult = PatchProxy.proxy(new Object[]{key, value}, this, changeQuickRedirect, false, 34392, new Class[]{String.class, String.class}, ParamsMap.class);
        if (redirectResult.isSupported) {
            return (ParamsMap) redirectResult.result;
        }
        // Stores null keys and values as HashMap allows, with no filtering.
        put(key, value);
        return this;
    }


    public ParamsMap putParamsWithNotNull(String key, String value) {
        PatchProxyResult redirectResult = PatchProxy.proxy(new Object[]{key, value}, this, changeQuickRedirect, false, 34393, new Class[]{String.class, String.class}, ParamsMap.class);
        if (redirectResult.isSupported) {
            return (ParamsMap) redirectResult.result;
        }
        // Drops null and empty values, while the key may still be null.
        if (!TextUtils.isEmpty(value)) {
            put(key, value);
        }
        return this;
    }

    /**
     * put参数, 前后两个参数一一对应
     */
    public ParamsMap putParams(String[] keys, String... values) {
        PatchProxyResult redirectResult = PatchProxy.proxy(new Object[]{keys, values}, this, changeQuickRedirect, false, 34394, new Class[]{String[].class, String[].class}, ParamsMap.class);
        if (redirectResult.isSupported) {
            return (ParamsMap) redirectResult.result;
        }
        // Null arrays or a count mismatch add nothing: keys {a, b} with values {1} leave the map
        // unchanged, and no error is raised.
        if (keys == null || values == null) return this;

        if (keys.length != values.length) return this;

        // A key that appears later in the array overwrites an earlier duplicate, as put does.
        for (int i = 0, max = keys.length; i < max; i++) {
            put(keys[i], values[i]);
        }
        return this;
    }


    public ParamsMap putOptWithEmpty(String key, String value) {
        PatchProxyResult redirectResult = PatchProxy.proxy(new Object[]{key, value}, this, changeQuickRedirect, false, 34395, new Class[]{String.class, String.class}, ParamsMap.class);
        if (redirectResult.isSupported) {
            return (ParamsMap) redirectResult.result;
        }
        if (key == null) return this;
        // A null value becomes an empty string, so a non-null key is stored even without a value.
        String value1 = value == null ? "" : value;
        put(key, value1);
        return this;
    }


    public ParamsMap putOpt(String key, String value) {
        PatchProxyResult redirectResult = PatchProxy.proxy(new Object[]{key, value}, this, changeQuickRedirect, false, 34396, new Class[]{String.class, String.class}, ParamsMap.class);
        if (redirectResult.isSupported) {
            return (ParamsMap) redirectResult.result;
        }
        // Unlike putParamsWithNotNull, this keeps an empty string; only nulls are skipped.
        if (key != null && value != null) {
            put(key, value);
        }
        return this;
    }


    public ParamsMap putAllOpt(Map<String, String> map) {
        PatchProxyResult redirectResult = PatchProxy.proxy(new Object[]{map}, this, changeQuickRedirect, false, 34398, new Class[]{Map.class}, ParamsMap.class);
        if (redirectResult.isSupported) {
            return (ParamsMap) redirectResult.result;
        }
        if (map != null) {
            for (String key : map.keySet()) {
                // Entries with a null key or value are skipped; the others overwrite existing
                // keys.
                if (key != null && map.get(key) != null) {
                    put(key, map.get(key));
                }
            }
        }
        return this;
    }

    /**
     * put参数, 前后两个参数一一对应
     */
    public ParamsMap putOptParams(String[] keys, String... values) {
        PatchProxyResult redirectResult = PatchProxy.proxy(new Object[]{keys, values}, this, changeQuickRedirect, false, 34397, new Class[]{String[].class, String[].class}, ParamsMap.class);
        if (redirectResult.isSupported) {
            return (ParamsMap) redirectResult.result;
        }
        // Follows the same pairing rules as the array putParams, but each pair goes through
        // putOpt, so a null value drops just that pair.
        if (keys == null || values == null) return this;

        if (keys.length != values.length) return this;

        for (int i = 0, max = keys.length; i < max; i++) {
            putOpt(keys[i], values[i]);
        }
        return this;
    }
}
