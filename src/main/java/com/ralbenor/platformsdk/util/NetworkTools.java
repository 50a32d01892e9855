/*
 * Reads device network identifiers: an IP address of an active, non-loopback interface, and a
 * hardware MAC address. getMacAddress2 picks a lookup order by Android API level, starting with
 * getMacFromNetworkInterface and falling back to getMacFromSysFiles or getMacFromWifiManager.
 * getMacFromSysFiles reads candidate paths through readMacFromFile. Exceptions are caught and
 * printed rather than thrown, and each method first defers to PatchProxy when its result is
 * supported.
 */
package com.ralbenor.platformsdk.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.BufferedReader;
import java.io.FileReader;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.LinkedList;

/**
 * <p>description：网络工具类</p>
 */

public class NetworkTools {

    /**
     * Redirect handed to PatchProxy.proxy by each method here; a supported proxy result replaces
     * the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static String getIpAddress(boolean ipv4) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]
                {new Byte(ipv4 ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 34324, new Class[]
                {Boolean.TYPE}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // Stays empty when no address of the requested family is found, or when interface
        // enumeration throws.
        String ip = "";
        try {
            Enumeration<NetworkInterface> enNetI = NetworkInterface
                    .getNetworkInterfaces();
            // addFirst stores addresses in reverse order of discovery, and each match below
            // overwrites ip, so the result is the first matching address enumerated. Interfaces A
            // (a1, a2) and then B (b1) give the list b1, a2, a1, so a1 wins if it matches.
            LinkedList addresses = new LinkedList();

            while (enNetI.hasMoreElements()) {
                NetworkInterface eni = enNetI.nextElement();

                if (!eni.isUp()) {
                    continue;
                }

                if (eni.isLoopback()) {
                    continue;
                }

                Enumeration enumIpAddr = eni.getInetAddresses();

                while (enumIpAddr.hasMoreElements()) {
                    addresses.addFirst((InetAddress) enumIpAddr.nextElement());
                }

            }

            Iterator iterator = addresses.iterator();

            while (iterator.hasNext()) {
                InetAddress addres = (InetAddress) iterator.next();

                if (addres.isLoopbackAddress())
                    continue;

                String sAddr = addres.getHostAddress();

                // IPv6 text always contains colons and dotted IPv4 text never does, so a colon
                // decides the family.
                boolean isIPv4 = sAddr.indexOf(':') < 0;

                if (ipv4) {
                    if (isIPv4) {
                        ip = sAddr;
                    }
                } else if (!isIPv4) {
                    // The scope suffix after % is dropped and the rest is upper-cased:
                    // fe80::1%wlan0 becomes FE80::1.
                    int delim = sAddr.indexOf('%');
                    ip = delim < 0 ? sAddr.toUpperCase()
                            : sAddr.substring(0, delim).toUpperCase();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return ip;
    }

    public static String getMacAddress2(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]
                {context}, null, changeQuickRedirect, true, 34323, new Class[]
                {Context.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // A null context returns an empty string before any lookup.
        if (context == null) {
            return "";
        }

        String mac = "";
        // Below API 23 only WifiManager is asked. At 23, NetworkInterface is tried first, with the
        // sys files as fallback. Above 23, NetworkInterface is tried first, with WifiManager as
        // fallback. TextUtils.isEmpty treats null and empty alike, so either one triggers the
        // fallback.
        if (Build.VERSION.SDK_INT < 23) {
            mac = getMacFromWifiManager(context);
        } else if (Build.VERSION.SDK_INT == 23) {
            mac = getMacFromNetworkInterface();
            if (TextUtils.isEmpty(mac)) {
                mac = getMacFromSysFiles();
            }
        } else {
            mac = getMacFromNetworkInterface();
            if (TextUtils.isEmpty(mac)) {
                mac = getMacFromWifiManager(context);
            }
        }
        Log.d("mac", "mac-->" + mac);
        return mac;
    }

    /**
     * 通过NetworkInterface获取
     */
    private static String getMacFromNetworkInterface() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 34326, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        String mac = "";
        try {
            Enumeration<NetworkInterface> all = NetworkInterface
                    .getNetworkInterfaces();
            while (all.hasMoreElements()) {
                NetworkInterface nif = all.nextElement();
                // Only the first interface named wlan0 or eth0 is read. If it reports no hardware
                // address, the method returns an empty string without trying the other name.
                if ("wlan0".equals(nif.getName()) || "eth0".equals(nif.getName())) {
                    byte[] macBytes = nif.getHardwareAddress();
                    if (macBytes == null || macBytes.length == 0) {
                        return "";
                    }
                    StringBuilder res1 = new StringBuilder();
                    for (byte b : macBytes) {
                        // Each byte becomes two upper-case hex digits and a colon, with Formatter
                        // treating a Byte as unsigned. Bytes 0x0A and (byte) 0xFF give 0A:FF:, and
                        // the trailing colon is removed below.
                        res1.append(String.format("%02X:", b));
                    }

                    if (res1.length() > 0) {
                        res1.deleteCharAt(res1.length() - 1);
                    }

                    mac = res1.toString();
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mac;
    }

    /**
     * 通过WifiInfo获取
     */
    @SuppressLint({"HardwareIds"})
    private static String getMacFromWifiManager(Context context) {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]
                {context}, null, changeQuickRedirect, true, 34325, new Class[]
                {Context.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        String mac = "";
        try {
            // Uses the application context for the system service. A null WifiManager, or an
            // exception such as one from a null connection info, leaves the empty string;
            // otherwise getMacAddress's value is returned as is.
            WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(
                    Context.WIFI_SERVICE);
            if (wifiManager != null) {
                WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                mac = wifiInfo.getMacAddress();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return mac;
    }

    /**
     * 从系统文件中获取
     */
    private static String getMacFromSysFiles() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 34327, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        String mac = "";
        try {
            // The paths are tried in this order, and the loop stops at the first non-empty result.
            // The inner catch lets a failing path fall through to the next one; the bound of 3
            // matches the array length.
            String[] macNamePath = {"/sys/class/net/wlan0/address", "/sys/class/net/eth0/address", "/sys/devices/virtual/net/wlan0/address"};
            for (int i = 0; i < 3; i++) {
                try {
                    mac = readMacFromFile(macNamePath[i]);
                    if (!TextUtils.isEmpty(mac)) {
                        break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mac;
    }

    private static String readMacFromFile(String file) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]
                {file}, null, changeQuickRedirect, true, 34328, new Class[]
                {String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        FileReader fileReader = null;
        BufferedReader bufferedReader = null;
        try {
            fileReader = new FileReader(file);
            bufferedReader = new BufferedReader(new FileReader(file), 1024);
            // Returns only the first line, which is null for an empty file. Any exception leads to
            // an empty string once the finally block has run.
            return bufferedReader.readLine();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fileReader != null) {
                try {
                    fileReader.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }
        return "";
    }
}
