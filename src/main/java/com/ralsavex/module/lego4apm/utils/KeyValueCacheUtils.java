/*
 * Wraps one private SharedPreferences file for the log module. It offers typed get/save helpers
 * for strings, booleans, ints and longs, JSON storage of common trace parameters, and a
 * whole-config save and load for LegoConfig. Single saves write synchronously with commit;
 * saveConfig batches every field into one editor and calls apply. saveConfig and getConfig hold
 * the same lock, so a load does not interleave with a save from another thread. DeviceUtils and
 * LegoLogHelper store their own keys through the typed helpers.
 */
package com.ralsavex.module.lego4apm.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.ralsavex.module.lego4apm.clientlog.LegoConfig;
import com.ralsavex.module.lego4apm.logger.Logger;

import org.json.JSONObject;

public class KeyValueCacheUtils {


    /**
     * Monitor shared by saveConfig and getConfig; it is used only for locking.
     */
    private static String sConfigLock = "config_lock";

    /**
     * 配置参数信息存储
     */
    public static final String CONFIG_USER_ID = "config_user_id";
    /**
     * These CONFIG_ keys are written by saveConfig and read back by getConfig; changing one leaves
     * values saved under the old name unread.
     */
    public static final String CONFIG_DEVICE_ID = "config_device_id";

    public static final String CONFIG_APP_ID = "config_appid";
    public static final String CONFIG_CHANNEL_ID = "config_channelid";
    public static final String CONFIG_SOFTWARE_VERSION = "config_software_version";
    public static final String CONFIG_PRODUCE_ID = "config_produce_id";
    public static final String CONFIG_LONGITUDE = "config_longitude";
    public static final String CONFIG_LATITUDE = "config_latitude";
    public static final String CONFIG_SEND_URL = "config_send_url";
    public static final String CONFIG_SEND_URL_OPEN_CLIENT = "config_send_url_open_client";

    public static final String CONFIG_DATA_POOL_LOG_ENABLE = "config_data_pool_log_enable";
    public static final String CONFIG_LOG_ENABLE = "config_log_enable";
    public static final String CONFIG_REPORT_IMMEDIATELY = "config_report_immediately";

    //需要存储的重要参数
    public static final String CONFIG_LOGO_UPLOAD_INTERVAL = "config_logo_upload_interval";
    public static final String CONFIG_AUTH_END_TIMESTAMP = "config_auth_end_timestamp";

    //用户公共埋点参数的存储
    public static final String COMMON_TRACE_PARAMS = "common_trace_params";

    private static final String TAG = KeyValueCacheUtils.class.getSimpleName();
    /**
     * Every method opens this same file in MODE_PRIVATE, so keys from this class, DeviceUtils and
     * LegoLogHelper share one namespace.
     */
    private static final String SHARED_NAME = "lego_shared_name";




    public static String getStringWithValue(Context context, String key, String defaultValue) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARED_NAME, Context.MODE_PRIVATE);
        // Returns defaultValue when the key is absent; SharedPreferences throws ClassCastException
        // if the key holds a value of another type.
        return sharedPreferences.getString(key, defaultValue);
    }

    public static void saveString(Context context, String key, String value) {
        Logger.d(TAG, "saveString %s = %s ", key, value);
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARED_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor share = sharedPreferences.edit();
        share.putString(key, value);
        // commit writes to disk on the calling thread and returns a success flag, which is ignored
        // here; the other save methods do the same.
        share.commit();
    }

    public static boolean getBoolean(Context context, String key) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARED_NAME, Context.MODE_PRIVATE);
        // A missing key reads as false; getInt and getLong likewise return 0 for missing keys.
        return sharedPreferences.getBoolean(key, false);
    }
    public static void saveBoolean(Context context, String key, boolean value) {
        Logger.d(TAG, "saveBoolean %s = %b ", key, value);
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARED_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor share = sharedPreferences.edit();
        share.putBoolean(key, value);
        share.commit();
    }

    public static int getInt(Context context, String key) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARED_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getInt(key, 0);
    }

    public static void saveInt(Context context, String key, int value) {
        Logger.d(TAG, "saveInt %s = %d ", key, value);
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARED_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor share = sharedPreferences.edit();
        share.putInt(key, value);
        share.commit();
    }

    public static long getLong(Context context, String key) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARED_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getLong(key, 0L);
    }

    public static void saveLong(Context context, String key, long value) {
        Logger.d(TAG, "saveLong  %s = %d ", key, value);
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARED_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor share = sharedPreferences.edit();
        share.putLong(key, value);
        share.commit();
    }


    public static void saveCommonTraceParams(Context context, JSONObject jsonObject) {
        String value;
        // A null object is stored as an empty string, which getCommonTraceParams treats as absent
        // and turns into null.
        if (jsonObject != null) {
            value = jsonObject.toString();
        } else {
            value = "";
        }
        saveString(context, COMMON_TRACE_PARAMS, value);
    }

    public static JSONObject getCommonTraceParams(Context context) {
        String copyParam = getStringWithValue(context, COMMON_TRACE_PARAMS, null);
        if (!TextUtils.isEmpty(copyParam)) {
            try {
                // Text that does not parse as a JSON object is logged and also yields null, so
                // callers cannot tell corrupt data from missing data.
                return new JSONObject(copyParam);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        return null;
    }



    public static  void saveConfig(Context context, LegoConfig config) {
        if (context == null || config == null) {
            return;
        }
        synchronized (sConfigLock) {
            Logger.d(TAG, "saveConfig %s", config.toString());
            SharedPreferences sharedPreferences = context.getSharedPreferences(SHARED_NAME, Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = sharedPreferences.edit();
            edit.putString(KeyValueCacheUtils.CONFIG_USER_ID, config.getUid());
            edit.putString(KeyValueCacheUtils.CONFIG_APP_ID, config.getAppid());
            edit.putString(KeyValueCacheUtils.CONFIG_CHANNEL_ID, config.getChannel());
            edit.putBoolean(KeyValueCacheUtils.CONFIG_DATA_POOL_LOG_ENABLE, config.isDataPoolLogEnable());
            edit.putString(KeyValueCacheUtils.CONFIG_DEVICE_ID, config.getDeviceId());
            edit.putBoolean(KeyValueCacheUtils.CONFIG_LOG_ENABLE, config.isLogEnable());
            edit.putString(KeyValueCacheUtils.CONFIG_PRODUCE_ID, config.getProduceid());
            edit.putString(KeyValueCacheUtils.CONFIG_SEND_URL, config.getSendUrl());
            edit.putString(KeyValueCacheUtils.CONFIG_SEND_URL_OPEN_CLIENT, config.getSendUrlOpenClient());
            edit.putString(KeyValueCacheUtils.CONFIG_SOFTWARE_VERSION, config.getSoftVersion());
            // Coordinates are stored as strings with String.valueOf and parsed back with
            // Double.parseDouble in getConfig, which round-trips a double exactly; e.g. 39.9 is
            // stored as "39.9".
            edit.putString(KeyValueCacheUtils.CONFIG_LATITUDE, String.valueOf(config.getLatitude()));
            edit.putString(KeyValueCacheUtils.CONFIG_LONGITUDE, String.valueOf(config.getLongitude()));
            edit.putBoolean(KeyValueCacheUtils.CONFIG_REPORT_IMMEDIATELY, config.isReportImmediately());
            edit.putLong(KeyValueCacheUtils.CONFIG_AUTH_END_TIMESTAMP, config.getImmediatelyEndTimestamp());
            edit.putLong(KeyValueCacheUtils.CONFIG_LOGO_UPLOAD_INTERVAL, config.getUploadInterval());
            // apply updates the in-memory values at once, so a following getConfig sees them,
            // while the disk write happens in the background.
            edit.apply();
        }
    }

    public static LegoConfig getConfig(Context context) {
        synchronized (sConfigLock) {
            SharedPreferences sharedPreferences = context.getSharedPreferences(SHARED_NAME, Context.MODE_PRIVATE);
            LegoConfig config = null;
            try {
                // Rebuilds a LegoConfig from the stored fields: a missing string becomes null, a
                // boolean false, a number 0 and a coordinate "0".
                config = LegoConfig.createBuidler()
                        .setUid(sharedPreferences.getString(KeyValueCacheUtils.CONFIG_USER_ID, null))
                        .setAppid(sharedPreferences.getString(KeyValueCacheUtils.CONFIG_APP_ID, null))
                        .setChannel(sharedPreferences.getString(KeyValueCacheUtils.CONFIG_CHANNEL_ID, null))
                        .setDataPoolLogEnable(sharedPreferences.getBoolean(KeyValueCacheUtils.CONFIG_DATA_POOL_LOG_ENABLE, false))
                        .setDeviceId(sharedPreferences.getString(KeyValueCacheUtils.CONFIG_DEVICE_ID, null))
                        .setLogEnable(sharedPreferences.getBoolean(KeyValueCacheUtils.CONFIG_LOG_ENABLE, false))
                        .setProduceid(sharedPreferences.getString(KeyValueCacheUtils.CONFIG_PRODUCE_ID, null))
                        .setSendUrl(sharedPreferences.getString(KeyValueCacheUtils.CONFIG_SEND_URL, null))
                        .setSendUrlOpenClient(sharedPreferences.getString(KeyValueCacheUtils.CONFIG_SEND_URL_OPEN_CLIENT, null))
                        .setSoftVersion(sharedPreferences.getString(KeyValueCacheUtils.CONFIG_SOFTWARE_VERSION, null))
                        .setLocation(Double.parseDouble(sharedPreferences.getString(KeyValueCacheUtils.CONFIG_LATITUDE, "0")),
                                Double.parseDouble(sharedPreferences.getString(KeyValueCacheUtils.CONFIG_LONGITUDE, "0")))
                        .setReportImmediately(sharedPreferences.getBoolean(KeyValueCacheUtils.CONFIG_REPORT_IMMEDIATELY, false))
                        .setImmediatelyEndTimestamp(sharedPreferences.getLong(KeyValueCacheUtils.CONFIG_AUTH_END_TIMESTAMP, 0))
                        .setUploadInterval(sharedPreferences.getLong(KeyValueCacheUtils.CONFIG_LOGO_UPLOAD_INTERVAL, 0))
                        .build();
            }catch (Exception e){
                // If parsing or building throws, e.g. for a stored coordinate that is not a
                // number, the exception is logged and null is returned, so callers must handle a
                // null config.
                Logger.d(e, TAG, "getConfig");
            }
            return config;
        }
    }
}
