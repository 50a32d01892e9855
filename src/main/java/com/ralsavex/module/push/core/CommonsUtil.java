/*
 * Static helpers for the push module: URL-encoding, string and int reads and writes in the private
 * preference file "zz_push_config", app version and ROM lookups, and a device parameter map.
 * requestParams is the one method that joins them. It needs an instance because it calls the
 * instance helpers netType, getLastChannel and fetchCpuName, and it fills the map in a fixed order
 * under a single catch. The alias is cached in a static field after its first non-empty read.
 */
package com.ralsavex.module.push.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dortefen.ralsavex.brand.RomBrandUtil;
import com.dortefen.ralsavex.support.zlog.main.ZLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.CountDownLatch;

import org.json.JSONException;

public class CommonsUtil {
    public static final int MAX_CHANNEL_COUNT = 8;
    /**
     * Latch starting at MAX_CHANNEL_COUNT, 8; being static and final, one count is shared
     * process-wide and cannot be reset once it reaches zero.
     */
    public static final CountDownLatch countDownLatch = new CountDownLatch(MAX_CHANNEL_COUNT);

    /**
     * Volatile so a value written by one thread is seen by reads on any other.
     */
    public static volatile int CHANNEL_TYPE = 268435456;

    /**
     * Null and empty input are returned unchanged; otherwise the value is form-encoded as UTF-8,
     * e.g. "A B" becomes "A+B", and any encoding failure returns the original string.
     */
    public static String encode(@Nullable String value) {
        if (TextUtils.isEmpty(value)) {
            return value;
        }
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (Exception ignore) {
        }
        return value;
    }

    public static SharedPreferences getSp(@NonNull Context context) {
        return context.getSharedPreferences("zz_push_config", Context.MODE_PRIVATE);
    }

    private static volatile String ALIAS;

    @Nullable
    public static String getCommonAlias(@NonNull Context context) {
        // Preferences are read only while the cache is null or empty, so a missing alias is looked
        // up again on each call, while a non-empty one is returned from memory without rereading
        // the file.
        if (TextUtils.isEmpty(ALIAS)) {
            ALIAS = getString(context, "alias", null);
        }
        return ALIAS;
    }

    /**
     * Writes asynchronously with apply(); a null context or empty key only logs a warning and
     * writes nothing.
     */
    public static void putString(Context context, String key, @Nullable String content) {
        if (context == null || TextUtils.isEmpty(key)) {
            ZLog.warn(PushLogger.TAG + "context or key is null");
        } else {
            context.getSharedPreferences("zz_push_config", Context.MODE_PRIVATE)
                    .edit().putString(key, content).apply();
        }
    }

    /**
     * Both pairs go into one editor and are committed by a single apply(); an empty key skips just
     * its own pair with a warning, so the other pair is still written, and a null content removes
     * that key.
     */
    public static void putString(Context context, String key1, @Nullable String content1,
                                 String key2, @Nullable String content2) {
        if (context == null) {
            ZLog.warn(PushLogger.TAG + "context is null");
            return;
        }
        SharedPreferences.Editor editor = context.getSharedPreferences("zz_push_config",
                Context.MODE_PRIVATE).edit();
        if (!TextUtils.isEmpty(key1)) {
            editor.putString(key1, content1);
        } else {
            ZLog.warn(PushLogger.TAG + "context or key is null");
        }

        if (!TextUtils.isEmpty(key2)) {
            editor.putString(key2, content2);
        } else {
            ZLog.warn(PushLogger.TAG + "context or key is null");
        }
        editor.apply();
    }

    /**
     * Returns defaultValue when the context is null or the key is empty, without touching
     * preferences.
     */
    public static String getString(Context context, String key, @Nullable String defaultValue) {
        if (context == null || TextUtils.isEmpty(key)) {
            ZLog.warn(PushLogger.TAG + "context or key is null");
            return defaultValue;
        }
        return context.getSharedPreferences("zz_push_config", Context.MODE_PRIVATE)
                .getString(key, defaultValue);
    }

    public static void putInt(Context context, String key, int content) {
        if (context == null || TextUtils.isEmpty(key)) {
            ZLog.warn(PushLogger.TAG + "context or key is null");
        } else {
            context.getSharedPreferences("zz_push_config", Context.MODE_PRIVATE)
                    .edit().putInt(key, content).apply();
        }
    }

    /**
     * The third argument is the default, returned for a null context, an empty key or a missing
     * entry.
     */
    public static int getInt(Context context, String key, int content) {
        if (context == null || TextUtils.isEmpty(key)) {
            ZLog.warn(PushLogger.TAG + "context or key is null");
            return content;
        }
        return context.getSharedPreferences("zz_push_config", Context.MODE_PRIVATE)
                .getInt(key, content);
    }

    public static String getPhoneVersion() {
        return RomBrandUtil.getInstance().getOs();
    }

    /**
     * 获取当前attach应用的版本名称，例如:5.10.1
     */
    public static String getVersionName(Context context) {
        // Stays empty when the package lookup throws, so callers get "" rather than an exception.
        String versionName = "";
        PackageManager packageManager = context.getPackageManager();
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (Exception ignore) {
        }
        return versionName;
    }

    /**
     * Adds net_type and net_operator only for an active, connected or connecting Wi-Fi or mobile
     * network; any other type, or no network, leaves the map untouched. A mobile link joins type
     * and subtype with a bar, e.g. "MOBILE|LTE", while Wi-Fi uses the type name alone.
     */
    private void netType(Context context, Map<String, String> result) throws JSONException {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService
                (Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        if (info == null || !info.isConnectedOrConnecting()) {
            return;
        }
        final int netType = info.getType();
        switch (netType) {
            case ConnectivityManager.TYPE_WIFI:
                result.put("net_type", info.getTypeName());
                result.put("net_operator", info.getExtraInfo());
                break;
            case ConnectivityManager.TYPE_MOBILE:
                result.put("net_type", info.getTypeName() + "|" + info.getSubtypeName());
                result.put("net_operator", info.getExtraInfo());
                break;
        }
    }

    /**
     * Reads the stored int under "push_channel_last_v1" (0 when absent) and returns it as text,
     * e.g. 3 becomes "3"; any exception from the read falls back to "0".
     */
    private String getLastChannel(Context context) {
        String channel;
        try {
            channel = getInt(context, "push_channel_last_v1", 0) + "";
        } catch (Exception e) {
            e.printStackTrace();
            channel = "0";
        }
        return channel;
    }

    public static boolean checkPlayServices(Context context) {
        return false;
    }

    /**
     * Returns the text after the first colon on the first "model name" or "Processor" line, with
     * its leading space kept. The file is closed on every path; a line with no colon throws from
     * pair[1].
     */
    private String fetchCpuName() throws IOException {
        RandomAccessFile randomAccessFile = new RandomAccessFile("/proc/cpuinfo", "r");
        try {
            String line;
            while ((line = randomAccessFile.readLine()) != null) {
                String[] pair = line.split(":");
                // Matching is case-sensitive on the text before the first colon, and lines are
                // read in file order, so the first matching line wins.
                if (pair[0].contains("model name") ||
                        pair[0].contains("Processor")) {
                    return pair[1];
                }
            }
            return "";
        } finally {
            randomAccessFile.close();
        }
    }

    /**
     * 获取rom信息
     */
    public static String getRomBrand() {

        // Checks four properties in order, moving on only while each is null: the first two are
        // returned with their own prefix, a non-empty third one with another prefix, and the
        // display id as is.
        String romName = "unknown";
        InputStream in = null;
        try {
            Properties props = new Properties();
            in = new FileInputStream(new File(Environment.getRootDirectory(), "build.prop"));
            props.load(in);
            romName = props.getProperty("ro.miui.ui.version.name");
            if (romName == null) {
                romName = props.getProperty("ro.build.version.emui");
                if (romName != null) {
                    romName = "EmotionUI_" + romName;
                } else {
                    romName = props.getProperty("ro.modversion");
                    if (!TextUtils.isEmpty(romName)) {
                        romName = "smartisan_" + romName;
                    }
                    if (romName == null) {
                        romName = props.getProperty("ro.build.display.id");
                    } else {
                        // a present mod version is returned as is, even when empty
                        return romName;
                    }
                }
            } else {
                romName = "miui_" + romName;
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (in != null)
                    in.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Replaces a null or empty display id with "unknown"; a read that throws leaves the
        // initial "unknown" in place.
        if (TextUtils.isEmpty(romName))
            romName = "unknown";
        return romName;
    }

    @NonNull
    public Map<String, String> requestParams(Context context, String brandStr) {
        Map<String, String> params = new HashMap<>();
        try {
            if (!TextUtils.isEmpty(brandStr)) {
                params.put("token", brandStr);
            }
            // Brand and model are URL-encoded; the OS release and the other values are stored
            // unencoded.
            params.put("brand", encode(Build.BRAND));
            params.put("model", encode(Build.MODEL));
            params.put("osName", getPhoneVersion());
            params.put("osVersion", Build.VERSION.RELEASE);
            params.put("appVersion", getVersionName(context));
            params.put("lastChannels", getLastChannel(context));
            netType(context, params);
            // The CPU name is read last, so an I/O failure there still leaves every earlier entry
            // in the map.
            params.put("cpu_type", fetchCpuName());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return params;
    }
}
