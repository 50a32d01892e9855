/*
 * Supplies OkHttp's Dns hook and picks, per lookup, between the HTTP DNS resolver and the platform
 * resolver. When isHttpDnsEnabled is true and HttpDnsManager yields an IP, that IP is the answer;
 * otherwise Dns.SYSTEM resolves the name.
 */
package com.welbelix.network.dns;

import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.List;

import okhttp3.Dns;

public class OkHttpDns implements Dns {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public List<InetAddress> lookup(String hostname) throws UnknownHostException {
        if (PatchProxy.isSupport(new Object[]{hostname}, this, changeQuickRedirect, false, 37853, new Class[]{String.class},
                List.class)) {
            return (List<InetAddress>) PatchProxy.accessDispatch(new Object[]{hostname}, this, changeQuickRedirect, false, 37853,
                    new Class[]{String.class}, List.class);
        }
        boolean isOpenHttpDns = isHttpDnsEnabled();
        Log.d("OkHttpDns", "isHttpDnsEnable = " + isOpenHttpDns);
        if (isOpenHttpDns) {
            String ip = HttpDnsManager.getInstance().resolveHost(hostname);
            if (ip != null) {
                // getAllByName given an IP literal only parses it, with no network lookup, giving
                // a one-element fixed-size list.
                List<InetAddress> inetAddresses = Arrays.asList(InetAddress.getAllByName(ip));
                Log.d("OkHttpDns", "inetAddresses:" + inetAddresses);
                return inetAddresses;
            }
        }
        // Used when HTTP DNS is off or gave null; throws UnknownHostException if the system cannot
        // resolve the name.
        return Dns.SYSTEM.lookup(hostname);
    }

    /**
     * Returns false, so unless a patch redirect takes over, lookup goes to Dns.SYSTEM.
     */
    private boolean isHttpDnsEnabled() {
        return false;
    }
}
