package com.ralsavex.module.util.safe.impl;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.ProxyInfo;
import android.os.Build;
import android.text.TextUtils;

import com.ralsavex.module.util.safe.interf.ISafeUtil;
import com.ralsavex.module.util.safe.third.EmulatorCheckCallback;

import java.io.File;

/**
 * Checks of the environment the app runs in: a network proxy, root and emulators.
 */
final class SafeUtilImpl implements ISafeUtil {

    private static final String[] SU_PATHS = {"/system/bin/su", "/system/xbin/su", "/sbin/su",
            "/system/sd/xbin/su", "/data/local/xbin/su", "/data/local/bin/su", "/data/local/su"};

    @Override
    public String networkProxy(Context context) {
        String host = System.getProperty("http.proxyHost");
        String port = System.getProperty("http.proxyPort");
        if (TextUtils.isEmpty(host) && context != null) {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            ProxyInfo proxy = manager == null ? null : manager.getDefaultProxy();
            if (proxy != null && !TextUtils.isEmpty(proxy.getHost())) {
                host = proxy.getHost();
                port = String.valueOf(proxy.getPort());
            }
        }
        if (TextUtils.isEmpty(host)) {
            return "";
        }
        return TextUtils.isEmpty(port) ? host : host + ":" + port;
    }

    @Override
    public boolean isRoot() {
        for (String path : SU_PATHS) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean isEmulator(Context context, EmulatorCheckCallback callback) {
        String info = null;
        if (Build.FINGERPRINT != null && (Build.FINGERPRINT.startsWith("generic") || Build.FINGERPRINT.contains("emulator"))) {
            info = "fingerprint:" + Build.FINGERPRINT;
        } else if (Build.MODEL != null && (Build.MODEL.contains("Emulator") || Build.MODEL.contains("Android SDK built for"))) {
            info = "model:" + Build.MODEL;
        } else if ("goldfish".equals(Build.HARDWARE) || "ranchu".equals(Build.HARDWARE)) {
            info = "hardware:" + Build.HARDWARE;
        } else if (new File("/dev/qemu_pipe").exists()) {
            info = "file:/dev/qemu_pipe";
        }
        if (info != null && callback != null) {
            callback.findEmulator(info);
        }
        return info != null;
    }
}
