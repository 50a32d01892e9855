/*
 * Resolves hostnames for OkHttp from the host-to-IP table in HostManager when the switch is on. It
 * falls back to the system resolver when the switch is off, when the table has no entry for the
 * host, or when any listed address fails to parse. Only that last case is reported to the event
 * listener.
 */
package com.ralsavex.module.httpdns.dns;

import androidx.annotation.NonNull;

import com.ralsavex.module.httpdns.HttpDnsEventListener;
import com.ralsavex.module.httpdns.host.HostManager;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Dns;

public class DnsImpl implements Dns {
    private final HttpDnsEventListener mHttpDnsEventListener;
    private final HostManager mHostManager = HostManager.getInstance();
    /**
     * Volatile so a toggle made on one thread is seen by lookups running on OkHttp threads.
     */
    private volatile boolean isSwitchOn;

    public DnsImpl(HttpDnsEventListener httpDnsEventListener) {
        mHttpDnsEventListener = httpDnsEventListener;
    }

    public boolean isSwitchOn() {
        return isSwitchOn;
    }

    @Override
    public List<InetAddress> lookup(@NonNull String hostname) throws UnknownHostException {
        if (!this.isSwitchOn) {
            return Dns.SYSTEM.lookup(hostname);
        }

        List<String> ipStringList = mHostManager.queryIpList(hostname);
        if (ipStringList == null || ipStringList.isEmpty()) {
            return Dns.SYSTEM.lookup(hostname);
        }

        List<InetAddress> inetAddressList = new ArrayList<>(ipStringList.size());
        String ip = null;
        try {
            for (String ipString : ipStringList) {
                // Recorded before parsing, so a failure report names the exact entry that threw.
                ip = ipString;
                inetAddressList.add(InetAddress.getByName(ipString));
            }
            return inetAddressList;
        } catch (Exception e) {
            mHttpDnsEventListener.onHttpDnsLookUpFailed(hostname, ip, e);
            return Dns.SYSTEM.lookup(hostname);
        }
    }

    public void setSwitchOn(boolean switchOn) {
        isSwitchOn = switchOn;
    }
}
