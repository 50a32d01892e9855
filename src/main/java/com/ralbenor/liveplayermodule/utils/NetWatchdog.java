/*
 * Watches connectivity broadcasts and reports them through two listener interfaces:
 * NetConnectedListener hears whether any network is active, with a flag telling if a disconnect
 * came before, and NetChangeListener hears which of Wi-Fi and mobile is connected. register and
 * unregister attach the receiver to the application context and swallow any exception they throw.
 * isNetworkConnected is a static one-shot check built on the same state reads.
 */
package com.ralbenor.liveplayermodule.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkInfo.State;
import android.util.Log;

/**
 * 监听网络变化
 */
public class NetWatchdog {

    private static final String TAG = "NetWatchdog";
    private IntentFilter intentFilter = new IntentFilter();
    private Context appContext;
    /**
     * Fetched in the constructor, and again lazily in the receiver if it is null.
     */
    ConnectivityManager connectivityManager;
    /**
     * Set true on a disconnect and passed to the next onConnected, then cleared; it only changes
     * when a connected listener is present.
     */
    private boolean wasDisconnected;
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (connectivityManager == null) {
                connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            }

            NetworkInfo wifiInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkInfo mobileInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();

            // A missing network type stays UNKNOWN, so it counts as not connected in the checks
            // below.
            State wifiState = State.UNKNOWN;
            State mobileState = State.UNKNOWN;

            if (null != wifiInfo) {
                wifiState = wifiInfo.getState();
            }
            if (null != mobileInfo) {
                mobileState = mobileInfo.getState();
            }
            //判断网络是否连接
            if (activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting()) {
                if (connectedListener != null) {
                    connectedListener.onConnected(wasDisconnected);
                    wasDisconnected = false;
                }
            } else if (activeNetworkInfo == null) {
                if (connectedListener != null) {
                    wasDisconnected = true;
                    connectedListener.onDisconnected();
                }
            }
            // Wi-Fi down with mobile up reports a switch to 4G, Wi-Fi up with mobile down a switch
            // to Wi-Fi, and both down a disconnect; both up reports nothing.
            if (State.CONNECTED != wifiState && State.CONNECTED == mobileState) {
                Log.d(TAG, "onWifiTo4G()");
                if (changeListener != null) {
                    changeListener.onSwitchTo4G();
                }
            } else if (State.CONNECTED == wifiState && State.CONNECTED != mobileState) {
                if (changeListener != null) {
                    changeListener.onSwitchToWifi();
                }
            } else if (State.CONNECTED != wifiState && State.CONNECTED != mobileState) {
                if (changeListener != null) {
                    changeListener.onNetDisconnected();
                }
            }
        }
    };
    private NetChangeListener changeListener;
    private NetConnectedListener connectedListener;

    public interface NetChangeListener {
        void onSwitchTo4G();

        void onSwitchToWifi();

        void onNetDisconnected();
    }

    public interface NetConnectedListener {
        void onConnected(boolean isReConnect);

        void onDisconnected();
    }

    /**
     * True only when Wi-Fi or mobile reports CONNECTED and the active network is connected or
     * connecting; Wi-Fi CONNECTED with no active network gives false.
     */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo wifiInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo mobileInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();

        State wifiState = State.UNKNOWN;
        State mobileState = State.UNKNOWN;

        if (null != wifiInfo) {
            wifiState = wifiInfo.getState();
        }
        if (null != mobileInfo) {
            mobileState = mobileInfo.getState();
        }
        if (State.CONNECTED == wifiState || State.CONNECTED == mobileState) {
            if (activeNetworkInfo == null || !activeNetworkInfo.isConnectedOrConnecting()) {
                return false;
            }
        } else {
            return false;
        }
        return true;
    }

    public NetWatchdog(Context context) {
        // The application context is kept so register and unregister don't tie the receiver to a
        // short-lived Activity.
        this.appContext = context.getApplicationContext();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);

        if (connectivityManager == null) {
            connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        }
    }

    public void setNetChangeListener(NetChangeListener listener) {
        this.changeListener = listener;
    }

    /**
     * Any registration failure is swallowed, so callers get no sign that it did not take effect.
     */
    public void register() {
        try {
            appContext.registerReceiver(receiver, intentFilter);
        } catch (Exception e) {

        }

    }

    /**
     * Unregistering a receiver that was never registered throws inside, and that is swallowed
     * here.
     */
    public void unregister() {
        try {
            appContext.unregisterReceiver(receiver);
        } catch (Exception e) {

        }
    }
}
