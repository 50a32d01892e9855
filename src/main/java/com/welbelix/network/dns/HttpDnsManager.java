/*
 * Wraps an HTTP-based DNS service in an eagerly created singleton that turns a host name into one
 * IP string. The service is created on the first resolveHost call from the globally stored context
 * and log flag, unless init ran earlier. Calling init directly creates the service again with the
 * given settings.
 */
package com.welbelix.network.dns;

import android.content.Context;

import com.alibaba.sdk.android.httpdns.HttpDns;
import com.alibaba.sdk.android.httpdns.HttpDnsService;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.welbelix.network.global.DnsConfig;
import com.welbelix.network.global.ZLjNetworkConstants;

public class HttpDnsManager {  //httpDns
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final HttpDnsManager instance = new HttpDnsManager();
    /**
     * Null until init runs; resolveHost checks it to decide whether to initialise first.
     */
    private HttpDnsService dnsService;

    private HttpDnsManager() {
    }

    public static HttpDnsManager getInstance() {
        return instance;
    }

    public String resolveHost(String host) {
        if (PatchProxy.isSupport(new Object[]{host}, this, changeQuickRedirect, false, 37852, new Class[]{String.class},
                String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{host}, this, changeQuickRedirect, false, 37852,
                    new Class[]{String.class}, String.class);
        }
        if (dnsService == null) {  //解析之前先初始化服务。
            init(ZLjNetworkConstants.context, ZLjNetworkConstants.logEnabled);
        }
        if (dnsService != null) {
            // The result, which may be null, is passed straight back; OkHttpDns falls back to
            // system DNS when it gets null.
            return dnsService.getIpByHostAsync(host);
        }
        return null;
    }

    public void init(Context context, boolean isOpenLog) {
        if (PatchProxy.isSupport(new Object[]{context, new Byte(isOpenLog ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 37850,
                new Class[]{Context.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, new Byte(isOpenLog ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 37850,
                    new Class[]{Context.class, Boolean.TYPE}, Void.TYPE);
            return;
        }
        dnsService = HttpDns.getService(context, DnsConfig.accountId);
        // Lets the service hand back an IP whose cache lifetime has passed rather than none.
        dnsService.setExpiredIPEnabled(true);
        dnsService.setLogEnabled(isOpenLog);
    }
}
