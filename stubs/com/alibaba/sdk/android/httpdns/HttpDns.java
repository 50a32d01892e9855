/*
 * Stand-in for Aliyun's HttpDNS SDK (com.aliyun.ams:alicloud-android-httpdns, not served by
 * Maven): called members only. The SDK asks Aliyun's DNS-over-HTTP servers; this one resolves the
 * names with the system resolver on a background thread and keeps each answer for a minute, one
 * service per account id.
 */
package com.alibaba.sdk.android.httpdns;

import android.content.Context;
import android.util.Log;

import java.net.InetAddress;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class HttpDns {

    private static final Map<String, HttpDnsService> SERVICES = new ConcurrentHashMap<>();

    private HttpDns() {
    }

    public static HttpDnsService getService(Context context, String accountId) {
        return SERVICES.computeIfAbsent(String.valueOf(accountId), id -> new Service());
    }

    private static final class Service implements HttpDnsService {
        private static final long TTL_MILLIS = 60_000L;

        private final Map<String, String> ips = new ConcurrentHashMap<>();
        private final Map<String, Long> resolvedAt = new ConcurrentHashMap<>();
        private final Map<String, Boolean> pending = new ConcurrentHashMap<>();
        private final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
            Thread thread = new Thread(r, "httpdns");
            thread.setDaemon(true);
            return thread;
        });
        private volatile boolean expiredIPEnabled;
        private volatile boolean logEnabled;

        @Override
        public String getIpByHostAsync(String host) {
            if (host == null || host.isEmpty()) {
                return null;
            }
            Long at = resolvedAt.get(host);
            boolean expired = at == null || System.currentTimeMillis() - at > TTL_MILLIS;
            if (expired && pending.putIfAbsent(host, Boolean.TRUE) == null) {
                executor.execute(() -> resolve(host));
            }
            return expired && !expiredIPEnabled ? null : ips.get(host);
        }

        private void resolve(String host) {
            try {
                String ip = InetAddress.getByName(host).getHostAddress();
                ips.put(host, ip);
                resolvedAt.put(host, System.currentTimeMillis());
                if (logEnabled) {
                    Log.d("HttpDns", host + " -> " + ip);
                }
            } catch (Exception e) {
                if (logEnabled) {
                    Log.d("HttpDns", "resolve " + host + " failed: " + e);
                }
            } finally {
                pending.remove(host);
            }
        }

        @Override
        public void setExpiredIPEnabled(boolean enabled) {
            expiredIPEnabled = enabled;
        }

        @Override
        public void setLogEnabled(boolean enabled) {
            logEnabled = enabled;
        }
    }
}
