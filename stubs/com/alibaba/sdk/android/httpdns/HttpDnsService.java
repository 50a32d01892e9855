/*
 * Stand-in for Aliyun's HttpDNS SDK (com.aliyun.ams:alicloud-android-httpdns, not served by
 * Maven): called members only. See HttpDns.
 */
package com.alibaba.sdk.android.httpdns;

public interface HttpDnsService {

    /**
     * The cached address of the host, or null when none is cached yet; a lookup of the host then
     * runs in the background and a later call gets its answer.
     */
    String getIpByHostAsync(String host);

    /** Whether an address whose time to live has run out is still handed out. */
    void setExpiredIPEnabled(boolean enabled);

    void setLogEnabled(boolean enabled);
}
