/*
 * Stores strings in the private SharedPreferences file "lego_shared_name" and builds typed helpers
 * on top of it. A LegoConfig is kept as the Base64 of its Parcel bytes under "lego_config", and a
 * JSON object is kept as text under "common_trace_params". Every save goes through putString and
 * every load through getString2. A load returns null rather than throwing when nothing usable is
 * stored.
 */
package com.dortefen.lego.utils;

import android.content.Context;
import android.content.SharedPreferences;

import android.os.Parcel;
import android.text.TextUtils;
import android.util.Base64;

import com.dortefen.lego.clientlog.LegoConfig;
import com.dortefen.lego.logger.Logger;

import org.json.JSONObject;

@Deprecated
public class KeyValueCacheUtils {

    private static final String tag = "KeyValueCacheUtils";

    public static String getString2(Context context, String key, String defaultvalue) {
        SharedPreferences spf = context.getSharedPreferences("lego_shared_name", Context.MODE_PRIVATE);
        return spf.getString(key, defaultvalue);
    }

    /**
     * Writes with commit, so the value is stored before the method returns; the key and value are
     * also passed to Logger.debug.
     */
    public static void putString(Context context, String key, String value) {
        Logger.debug(tag, "saveString %s = %s ", key, value);
        SharedPreferences spf = context.getSharedPreferences("lego_shared_name", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = spf.edit();
        editor.putString(key, value);
        editor.commit();
    }


    /**
     * Keeps the config as its parcel bytes (Base64) so the service can rebuild it after a restart.
     */
    public static void saveConfig(Context context, LegoConfig config) {
        if (context == null || config == null) {
            return;
        }
        Parcel parcel = Parcel.obtain();
        try {
            config.writeToParcel(parcel, 0);
            // NO_WRAP keeps the encoded bytes on one line; loadConfig decodes with the same flag.
            putString(context, "lego_config", Base64.encodeToString(parcel.marshall(), Base64.NO_WRAP));
        } finally {
            parcel.recycle();
        }
    }

    /**
     * The config saved by saveConfig, or null when none was saved or it can't be read.
     */
    public static LegoConfig loadConfig(Context context) {
        String value = getString2(context, "lego_config", null);
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        Parcel parcel = Parcel.obtain();
        try {
            byte[] bytes = Base64.decode(value, Base64.NO_WRAP);
            parcel.unmarshall(bytes, 0, bytes.length);
            // unmarshall leaves the read position at the end of the data, so it is reset before
            // CREATOR reads the fields back.
            parcel.setDataPosition(0);
            return LegoConfig.CREATOR.createFromParcel(parcel);
        } catch (Exception e) {
            Logger.logError(e, tag, "loadConfig");
            return null;
        } finally {
            parcel.recycle();
        }
    }

    public static void saveCommonTraceParams(Context context, JSONObject params) {
        // A null params is stored as an empty string, which loadCommonTraceParams reads back as
        // null.
        putString(context, "common_trace_params", params == null ? "" : params.toString());
    }

    /**
     * The params saved by saveCommonTraceParams, or null when none were saved.
     */
    public static JSONObject loadCommonTraceParams(Context context) {
        String value = getString2(context, "common_trace_params", null);
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        try {
            return new JSONObject(value);
        } catch (Exception e) {
            Logger.logError(e, tag, "loadCommonTraceParams");
            return null;
        }
    }
}
