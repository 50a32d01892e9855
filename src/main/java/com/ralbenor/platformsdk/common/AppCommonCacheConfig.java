package com.ralbenor.platformsdk.common;

import com.ralbenor.platformsdk.bean.ApolloCommonConfigBean;
import com.ralbenor.platformsdk.util.JsonUtils;
import com.ralbenor.platformsdk.util.MMKVUtil;

/**
 * The last remote common config ("commonConfig"), kept in memory and on disk so that a start
 * reads the previous one (the share word switch, the map key) before the new one arrives.
 */
public final class AppCommonCacheConfig {
    private static final String KEY = "app_common_cache_config";
    private static final AppCommonCacheConfig INSTANCE = new AppCommonCacheConfig();

    private ApolloCommonConfigBean commonConfig;

    private AppCommonCacheConfig() {
    }

    public static AppCommonCacheConfig getInstance() {
        return INSTANCE;
    }

    public synchronized void setCommonConfig(ApolloCommonConfigBean config) {
        commonConfig = config;
        MMKVUtil.putString(KEY, config == null ? "" : JsonUtils.toJson(config));
    }

    private synchronized ApolloCommonConfigBean getCommonConfig() {
        if (commonConfig == null) {
            commonConfig = JsonUtils.fromJson(MMKVUtil.getString(KEY, ""), ApolloCommonConfigBean.class);
        }
        return commonConfig;
    }

    public ApolloCommonConfigBean.ShareWord getShareWord() {
        ApolloCommonConfigBean config = getCommonConfig();
        return config == null ? null : config.getShareword();
    }

    public String getMapSecret() {
        ApolloCommonConfigBean config = getCommonConfig();
        return config == null ? null : config.getMap_secret();
    }
}
