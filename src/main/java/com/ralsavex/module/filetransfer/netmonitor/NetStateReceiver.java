/*
 * Keeps a process-wide, static record of whether the network is connected and of what type,
 * updated from connectivity-change broadcasts, and passes each change on to registered INetMonitor
 * observers. registerNetworkStateReceiver registers one lazily created instance on the application
 * context. onReceive then sets isNetAvailable and mNetType from the broadcast's NetworkInfo, and
 * notifyObserver calls onNetConnected or onNetDisconnected on every observer. The static getters
 * return the last cached values. Updates only happen while FileTransferManager reports pending
 * tasks.
 */
package com.ralsavex.module.filetransfer.netmonitor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.ralsavex.module.filetransfer.FileTransferManager;

import java.util.ArrayList;

/**
 * 网络状态监听器
 */

public class NetStateReceiver extends BroadcastReceiver {

    private static final String TAG = NetStateReceiver.class.getSimpleName();
    /**
     * One shared instance, so unregisterNetworkStateReceiver removes the same object that was
     * registered.
     */
    private static BroadcastReceiver mBroadcastReceiver;
    private static ArrayList<INetMonitor> mINetMonitors = new ArrayList<INetMonitor>();
    /**
     * Stays false until the first connected broadcast is handled.
     */
    private static boolean isNetAvailable = false;
    /**
     * Written only on a connected broadcast, so after a disconnect it still holds the previous
     * type.
     */
    private static NetUtils.NetType mNetType;
    private static final String ANDROID_NET_CHANGE_ACTION = "android.net.conn.CONNECTIVITY_CHANGE";

    /**
     * 外部通知广播接收器，检测网络状态
     */
    public static void checkNetworkState(Context context) {
        Intent intent = new Intent();
        context.sendBroadcast(intent);
    }

    // 提供给外部的获取网络类型的方法
    public static NetUtils.NetType getAPNType() {
        // Null until a connected broadcast has been processed.
        return mNetType;
    }

    private static BroadcastReceiver getReceiver() {
        // Double-checked locking ensures at most one receiver instance is created even if threads
        // race here.
        if (mBroadcastReceiver == null) {
            synchronized (NetStateReceiver.class) {
                if (mBroadcastReceiver == null) {
                    mBroadcastReceiver = new NetStateReceiver();
                }
            }
        }
        return mBroadcastReceiver;
    }

    public static boolean isNetworkAvailable() {
        return isNetAvailable;
    }

    /**
     * 通知所有的订阅者，网络的连接状态
     */
    private void notifyObserver() {
        // With no observers, the broadcast only updates the cached state.
        if (mINetMonitors == null || mINetMonitors.isEmpty()) {
            return;
        }
        final int count = mINetMonitors.size();
        INetMonitor iNetMonitor;
        // Observers are called in registration order, and null entries are skipped.
        for (int i = 0; i < count; i++) {
            iNetMonitor = mINetMonitors.get(i);
            if (iNetMonitor == null) {
                continue;
            }
            // Reads the flag that onReceive set just before calling this method.
            if (isNetworkAvailable()) {
                iNetMonitor.onNetConnected(mNetType);
            } else {
                iNetMonitor.onNetDisconnected();
            }
        }
    }

    public static void registerNetworkStateReceiver(Context context) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ANDROID_NET_CHANGE_ACTION);
        // Registering on the application context keeps the receiver from being tied to an
        // activity's lifetime.
        context.getApplicationContext().registerReceiver(getReceiver(), filter);
    }

    /**
     * 注册网络连接的订阅者
     *
     * @param l 订阅者
     */
    public static void registerObserver(INetMonitor l) {
        if (mINetMonitors == null) {
            mINetMonitors = new ArrayList<INetMonitor>();
        }
        // Duplicates are not rejected, so an observer added twice is notified twice per change.
        mINetMonitors.add(l);
    }

    public static void unregisterNetworkStateReceiver(Context context) {
        if (mBroadcastReceiver != null) {
            try {
                // unregisterReceiver throws when the receiver is not currently registered; the
                // exception is printed and ignored, and the instance is kept so it can be
                // registered again.
                context.getApplicationContext().unregisterReceiver(mBroadcastReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 注销网络连接的订阅者
     *
     * @param l 订阅者
     */
    public static void unregisterObserver(INetMonitor l) {
        if (mINetMonitors == null) {
            return;
        }
        // ArrayList.remove(Object) drops only the first match, so a duplicated observer needs one
        // call per registration.
        if (mINetMonitors.contains(l)) {
            mINetMonitors.remove(l);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Returns before reading the intent when there are no transfer tasks, so the cached state
        // is not refreshed then.
        if (FileTransferManager.getInstance().getTotalTask() == null || FileTransferManager.getInstance().getTotalTask().isEmpty()) {
            return;
        }
        if (intent == null) {
            return;
        }
        String action = intent.getAction();
        if (action == null) {
            return;
        }
        if (action.equalsIgnoreCase(ANDROID_NET_CHANGE_ACTION)) { //获取联网状态的广播
            // The system's NetworkInfo extra describes the network this broadcast refers to.
            NetworkInfo info = (NetworkInfo) intent.getExtras().get(ConnectivityManager.EXTRA_NETWORK_INFO);
            // A missing NetworkInfo is treated the same as a disconnected one.
            if (info != null && info.isConnected()) {
                isNetAvailable = true;
                mNetType = NetUtils.getAPNType(context, info);
            } else {
                isNetAvailable = false;
            }
            // Observers are told on every change broadcast, even when the state is the same as
            // before.
            notifyObserver();
        }
    }
}
