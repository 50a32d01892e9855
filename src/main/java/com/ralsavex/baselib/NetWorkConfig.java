/*
 * Runs a URL through the global filter in ZZBaseConfig, or returns it unchanged when none is set.
 */
package com.ralsavex.baselib;

public final class NetWorkConfig {
    public static String applyUrlFilter(String url) {
        IUrlFilter urlFilter = ZZBaseConfig.urlFilter;
        return urlFilter != null ? urlFilter.filterUrl(url) : url;
    }
}
