/*
 * A static entry point that holds one DnsImpl and one OkHttpEventListener, both created by init
 * and both given the same HttpDnsEventListener from the config. init also applies the initial host
 * data and the switch state. Before init, getDns and getOkHttpEventListener return null,
 * isSwitchOn returns false and setSwitchOn does nothing, and each such call logs a warning.
 */
package com.ralsavex.module.httpdns;

import android.util.Log;

import androidx.annotation.Nullable;

import com.ralsavex.module.httpdns.config.Config;
import com.ralsavex.module.httpdns.dns.DnsImpl;
import com.ralsavex.module.httpdns.host.HostManager;
import com.ralsavex.module.httpdns.host.vo.HostData;
import com.ralsavex.module.httpdns.monitor.OkHttpEventListener;

import okhttp3.Dns;

public class HttpDns {

    private static final String TAG = "HD-HttpDns";

    /**
     * volatile because the getters read it without the class lock, while init writes it under that
     * lock.
     */
    private static volatile boolean sInitialized = false;
    private static DnsImpl sDns;
    private static OkHttpEventListener sOkHttpEventListener;

    /**
     * Returns true when not yet initialized, and logs a warning on every such call, so callers can
     * write if (checkNotInitialized()) return.
     */
    private static boolean checkNotInitialized() {
        if (!sInitialized) {
            Log.w(TAG, "未初始化，请调用 HttpDns.init 方法");
        }
        return !sInitialized;
    }

    @Nullable
    public static Dns getDns() {
        if (checkNotInitialized()) {
            return null;
        }
        return sDns;
    }

    @Nullable
    public static OkHttpEventListener getOkHttpEventListener() {
        if (checkNotInitialized()) {
            return null;
        }
        return sOkHttpEventListener;
    }

    /**
     * Synchronized and guarded by sInitialized so a second call is ignored; the flag is set once
     * the fields are built and before the switch setter below, so it passes its own init check.
     */
    public static synchronized void init(HttpDnsInitConfig initConfig) {
        if (sInitialized) {
            Log.w(TAG, "can not init twice");
            return;
        }
        Log.i(TAG, "init");
        Config.setApplication(initConfig.getApplication());
        HttpDnsEventListener httpDnsEventListener = initConfig.getHttpDnsEventListener();
        // The listener may be null, since the config allows it; the DNS and the event listener get
        // the same instance.
        sDns = new DnsImpl(httpDnsEventListener);
        sOkHttpEventListener = new OkHttpEventListener();
        sOkHttpEventListener.setHttpDnsEventListener(httpDnsEventListener);
        sInitialized = true;
        HostData hostData = initConfig.getHostData();
        if (hostData != null) {
            updateHostData(hostData);
        }
        // The config's value is always applied; the builder's switchOn defaults to false, so init
        // turns the switch off unless switchOn(true) was set.
        setSwitchOn(initConfig.isSwitchOn());
    }

    public static boolean isSwitchOn() {
        if (checkNotInitialized()) {
            return false;
        }
        // The switch state lives in DnsImpl, not in this class.
        return sDns.isSwitchOn();
    }

    public static void setSwitchOn(boolean switchOn) {
        if (checkNotInitialized()) {
            return;
        }
        sDns.setSwitchOn(switchOn);
    }

    public static void updateHostData(HostData hostData) {
        checkNotInitialized();
        HostManager.getInstance().updateFromHostData(hostData);
    }
}
