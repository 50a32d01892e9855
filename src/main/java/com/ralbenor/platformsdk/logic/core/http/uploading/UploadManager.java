/*
 * Holds one process-wide upload auth config in a volatile static field. init ignores null, skips a
 * config that matches the current one, and otherwise replaces the current one with a warning.
 * getAuthConfig returns null until init succeeds.
 */
package com.ralbenor.platformsdk.logic.core.http.uploading;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.ralbenor.platformsdk.util.Logger2;

/**
 * 上传管理器
 */
@Keep
public class UploadManager {
    private static final String TAG = "UploadManager";

    @Nullable
    private static volatile UploadAuthConfig sAuthConfig;

    public static void init(UploadAuthConfig config) {
        if (config == null) {
            Logger2.error(TAG, "UploadAuthConfig cannot be null");
            return;
        }

        if (sAuthConfig != null) {
            if (isSameConfig(sAuthConfig, config)) {
                Logger2.debug(TAG, "Already initialized with same config, skip");
                return;
            } else {
                Logger2.warn(TAG, "Already initialized! Config will be overwritten...");
            }
        }
        sAuthConfig = config;

        Logger2.debug(TAG, "UploadManager initialized with appKey: " + config.getAppKey());
    }

    @Nullable
    public static UploadAuthConfig getAuthConfig() {
        return sAuthConfig;
    }

    public static boolean isInitialized() {
        return sAuthConfig != null;
    }

    private static boolean isSameConfig(UploadAuthConfig config1, UploadAuthConfig config2) {
        if (config1 == null || config2 == null) return false;
        if (!config1.getAppKey().equals(config2.getAppKey())) return false;
        // Only the app key and the class are compared. Two CustomTokenAuth objects with the same
        // key but different providers count as the same, so the second is dropped.
        return config1.getClass() == config2.getClass();
    }
}
