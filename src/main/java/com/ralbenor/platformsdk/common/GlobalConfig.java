package com.ralbenor.platformsdk.common;

import android.content.Context;

import com.ralbenor.platformsdk.util.Utils;
import com.sylatec.api.IGlobalConfigManager;
import com.sylatec.constants.Version;

import java.io.File;

/**
 * The app's global settings: the server environment, the debug panel, third-party ids and report
 * addresses, the hosts of the web pages, and the folders that files are saved in. DebugUtil
 * overwrites the environment and the third-party values from the debug panel's settings;
 * {@link #applyBaseConfig} fills in the folders once the Application exists.
 */
public final class GlobalConfig {

    /** The server environment the app runs against. */
    public static Version version = Version.XW_RELEASE;
    /** The debug panel; null until DebugUtil has set it up. */
    public static IGlobalConfigManager globalConfigManager;
    /** Seconds before a verification code may be asked for again. */
    public static int countDownSeconds = 60;
    /** How long a page may stay in the background before it reloads its data on return. */
    public static long cacheTimeMillis = 5 * 60 * 1000L;

    private GlobalConfig() {
    }

    public static final class Bugly {
        public static String appId = "";
    }

    public static final class Sensor {
        public static String sensorsReportUrl = "https://sensors.example/sa";
        public static String CONFIGURE_URL = "https://sensors.example/config";
    }

    public static final class DataTrackerConfig {
        public static String appId = "";
        public static String reportUrl = "https://collector.example/v1/coke";
    }

    public static final class UploadConfig {
        public static String uploadSecret = "";
    }

    public static final class BaseUrlConfig {
        /** The API host; the signing and common-parameter interceptors act on its requests only. */
        public static String appDomain = "api.example";
        public static String pandaHost = "https://m.market.example";
        public static String frontStaticHost = "https://m.shop.example";
    }

    /** Folders (each ending in a separator) under the app's external files folder. */
    public static final class AppDirConfig {
        public static String imageDir = "";
        public static String downloadDir = "";
        public static String liveCacheDir = "";
        public static String logFile = "";
    }

    /** Fills in the folders from the application context; does nothing before Utils has one. */
    public static void applyBaseConfig() {
        Context context = Utils.getContext();
        if (context == null) {
            return;
        }
        File root = context.getExternalFilesDir(null);
        if (root == null) {
            root = context.getFilesDir();
        }
        AppDirConfig.imageDir = dir(root, "image");
        AppDirConfig.downloadDir = dir(root, "download");
        AppDirConfig.liveCacheDir = dir(context.getCacheDir(), "live");
        AppDirConfig.logFile = dir(root, "log");
    }

    private static String dir(File parent, String name) {
        return new File(parent, name).getAbsolutePath() + File.separator;
    }
}
