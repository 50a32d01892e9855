/*
 * Watches OkHttp connection events and reports to an HttpDnsEventListener when a connection to a
 * host in the HostManager table succeeds or fails. With the global switch on, a success is
 * reported only when the connected address is one of the table's IPs; with it off, any connection
 * to a table host is reported. Failures are reported only with the switch on, the network
 * available, and the failed address among the table's IPs. Nothing is reported until
 * setHttpDnsEventListener supplies a listener.
 */
package com.ralsavex.module.httpdns.monitor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralsavex.module.httpdns.HttpDns;
import com.ralsavex.module.httpdns.HttpDnsEventListener;
import com.ralsavex.module.httpdns.host.HostManager;
import com.ralsavex.module.httpdns.util.NetUtil;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.List;

import okhttp3.Call;
import okhttp3.EventListener;
import okhttp3.HttpUrl;
import okhttp3.Protocol;
import okhttp3.Request;

public class OkHttpEventListener extends EventListener {
    private HttpDnsEventListener mHttpDnsEventListener;
    private final HostManager mHostManager = HostManager.getInstance();

    private void doOnHttpDnsConnectSucceed(
            @NonNull String host,
            @NonNull List<String> ipList,
            @NonNull String connectedIp) {
        // Ignores connections to addresses not in the table, such as ones from DnsImpl's
        // system-resolver fallback, so only table IPs count as HTTP DNS successes.
        if (!ipList.contains(connectedIp)) {
            return;
        }

        mHttpDnsEventListener.onHttpDnsConnectSucceed(
                host, connectedIp);
    }

    @Nullable
    private String getHost(Call call) {
        if (call == null) {
            return null;
        }
        // Cancelled calls yield null, so neither callback reports them.
        if (call.isCanceled()) {
            return null;
        }
        Request request = call.request();
        if (request == null) {
            return null;
        }
        HttpUrl httpUrl = request.url();
        if (httpUrl == null) {
            return null;
        }
        return httpUrl.host();
    }

    @Override
    public void connectEnd(Call call, InetSocketAddress inetSocketAddress, Proxy proxy,
                           Protocol protocol) {
        if (mHttpDnsEventListener == null) {
            return;
        }

        String host = getHost(call);
        if (host == null) {
            return;
        }

        // A null list means the host isn't in the table, so its connections are ignored whatever
        // the switch state.
        List<String> ipList = mHostManager.queryIpList(host);
        if (ipList == null) {
            return;
        }

        InetAddress inetAddress = inetSocketAddress.getAddress();
        if (inetAddress == null) {
            return;
        }
        // getHostAddress gives the textual IP, which is then matched against the strings stored in
        // the table.
        String connectedIp = inetAddress.getHostAddress();
        if (connectedIp == null) {
            return;
        }

        if (HttpDns.isSwitchOn()) {
            doOnHttpDnsConnectSucceed(host, ipList, connectedIp);
        } else {
            mHttpDnsEventListener.onWatchedDomainConnectSucceed(host, connectedIp);
        }
    }

    @Override
    public void connectFailed(Call call, InetSocketAddress inetSocketAddress, Proxy proxy,
                              Protocol protocol, IOException ioe) {
        if (mHttpDnsEventListener == null) {
            return;
        }

        if (!HttpDns.isSwitchOn()) {
            return;
        }

        // Skipping while offline keeps a lost network from being reported as a bad IP.
        if (!NetUtil.isNetworkAvailable()) {
            return;
        }

        String host = getHost(call);
        if (host == null) {
            return;
        }

        InetAddress inetAddress = inetSocketAddress.getAddress();
        if (inetAddress == null) {
            return;
        }

        // 地址的主机名以请求host开头时直接忽略
        String hostName = inetAddress.getHostName();
        if (hostName == null) {
            return;
        }
        if (hostName.startsWith(host)) {
            return;
        }

        List<String> ipList = mHostManager.queryIpList(host);
        if (ipList == null) {
            return;
        }

        String failedIp = inetAddress.getHostAddress();
        if (failedIp == null) {
            return;
        }
        // Only failures on a table IP are reported, with OkHttp's IOException passed through.
        if (!ipList.contains(failedIp)) {
            return;
        }

        mHttpDnsEventListener.onHttpDnsConnectFailed(host, failedIp, ioe);
    }

    public void setHttpDnsEventListener(HttpDnsEventListener httpDnsEventListener) {
        this.mHttpDnsEventListener = httpDnsEventListener;
    }
}
