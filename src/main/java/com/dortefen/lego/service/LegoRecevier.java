/*
 * Broadcast receiver that reacts only to connectivity-change broadcasts. On such a broadcast it
 * checks that the active network is connected, and if LegoLogHelper reports stored logs it asks
 * ReportManager to start sending them. Null intents and empty actions are ignored. Other actions
 * are only logged.
 */
package com.dortefen.lego.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.dortefen.lego.clientlog.ReportManager;
import com.dortefen.lego.logger.Logger;
import com.ralsavex.module.lego4apm.utils.LegoLogHelper;

/**
 * 监听网络变化，网络连接后触发离线日志的发送
 */
public class LegoRecevier extends BroadcastReceiver {

    private static final String TAG = Logger.getClassTag(LegoRecevier.class);

    /**
     * 向服务 发生命令发送离线日志
     */
    private void checkNetworkState(Context context) {
        final ConnectivityManager connMgr = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        try {
            NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
            if (networkInfo != null) {
                boolean isConn = networkInfo.isConnected();
                if (isConn) {
                    // An upload is requested only when a network is connected and logs are
                    // pending; a present but unconnected network does nothing and logs nothing.
                    if (LegoLogHelper.isHaveLog(context)) {
                        ReportManager.startSendLogForSource(context, 24);
                    }
                }
            } else {
                Logger.debug(TAG, "Network unavailable");
            }
        } catch (NullPointerException e) {
            Logger.logError(e, TAG, "Network NullPointerException");
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        String action = intent.getAction();
        if (TextUtils.isEmpty(action)) {
            return;
        }
        Logger.debug(TAG, "onReceive : " + action);
        // The action is compared as a literal string, the value of
        // ConnectivityManager.CONNECTIVITY_ACTION.
        if ("android.net.conn.CONNECTIVITY_CHANGE".equals(action)) {
            Logger.debug(TAG, "Connectivity changed **************");
            checkNetworkState(context);
        }
    }
}
