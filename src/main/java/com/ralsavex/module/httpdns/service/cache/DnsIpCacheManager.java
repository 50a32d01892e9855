/*
 * Persists host data as a JSON string in shared preferences under one key and reads it back,
 * through a lazily created singleton held by a nested holder class.
 */
package com.ralsavex.module.httpdns.service.cache;

import androidx.annotation.NonNull;

import com.ralsavex.module.httpdns.host.vo.HostData;
import com.ralsavex.module.httpdns.service.config.Config;
import com.ralsavex.module.httpdns.service.util.GsonUtil;
import com.ralsavex.module.httpdns.service.util.SpUtil;

public class DnsIpCacheManager {
    /**
     * 本地 IP 缓存在 SP 中的 key<br>
     * 当缓存中没有数据时使用默认配置
     */
    private static final String HTTPDNS_SERVICE_CACHE_IP_SP_KEY = "httpdns_service_cache";

    //静态内部类单例
    public static DnsIpCacheManager getInstance() {
        return DnsIpCacheManagerHolder.INSTANCE;
    }

    public static class DnsIpCacheManagerHolder {
        private final static DnsIpCacheManager INSTANCE = new DnsIpCacheManager();

        private DnsIpCacheManagerHolder() {

        }
    }

    private DnsIpCacheManager() {

    }

    /**
     * 清除缓存
     */
    public void clear() {
        SpUtil.saveString(HTTPDNS_SERVICE_CACHE_IP_SP_KEY, null);
    }

    /**
     * 获取缓存，没有的话就返回默认配置
     */
    @NonNull
    public HostData getCacheOrDefault() {
        String cacheStringValue = SpUtil.getString(HTTPDNS_SERVICE_CACHE_IP_SP_KEY, null);
        // No stored string falls back to the default host data kept in Config rather than an empty
        // object.
        if (cacheStringValue == null) {
            return Config.getDefaultHostDataSafe();
        }

        HostData hostData = GsonUtil.fromJson(cacheStringValue, HostData.class);
        // A stored string that GsonUtil cannot turn into HostData yields an empty HostData instead
        // of the default, so the method still never returns null.
        if (hostData == null) {
            hostData = new HostData.Builder().build();
        }
        return hostData;
    }

    /**
     * 存储缓存
     */
    public void saveCache(HostData hostData) {
        // Null input removes the stored entry instead of writing a serialized null.
        if (hostData == null) {
            clear();
            return;
        }
        SpUtil.saveString(HTTPDNS_SERVICE_CACHE_IP_SP_KEY, GsonUtil.toJson(hostData));
    }
}
