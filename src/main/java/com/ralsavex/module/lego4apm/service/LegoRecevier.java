package com.ralsavex.module.lego4apm.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.dortefen.lego.utils.NetUtils;
import com.ralsavex.module.lego4apm.clientlog.ReportManager;
import com.ralsavex.module.lego4apm.utils.LegoLogHelper;

/**
 * Registered by Lego.init for connectivity changes: once the network is back, the logs kept
 * offline are sent.
 */
public class LegoRecevier extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || !ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            return;
        }
        if (NetUtils.isConnected(context) && LegoLogHelper.isHaveLog(context)) {
            ReportManager.startSendLog(context, 24);
        }
    }
}
