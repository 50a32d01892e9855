/*
 * Process-wide configuration store. It holds the host and port lists and the active ConfigParam.
 * setConfig copies the cache and retry flags into static fields so isCacheEnabled can read them
 * without going through the ConfigParam.
 */
package com.ralsavex.im.sdk.config;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public class SDKConfig {
    /**
     * Each list is filled once at class load by an anonymous ArrayList subclass initializer.
     */
    public static final List<String> hosts = new ArrayList<String>() {{
        add("chat.example");
        add("203.0.113.10");
    }};

    public static final List<Integer> ports = new ArrayList<Integer>() {{
       add(443);
       add(80);
    }};

    private static boolean cacheEnabled = false;

    private static boolean retryEnabled = true;

    private static ConfigParam config;

    @NonNull
    public static ConfigParam getConfig() {
        return config;
    }

    public static void setConfig(ConfigParam config) {
        // A null argument is replaced by a default ConfigParam, so cache is off and retry is on.
        if (config == null) {
            config = ConfigParam.builder().build();
        }
        cacheEnabled = config.isEnableCache();
        retryEnabled = config.isEnableRetry();
        SDKConfig.config = config;
    }

    public static boolean isCacheEnabled() {
        return cacheEnabled;
    }
}
