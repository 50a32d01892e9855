package com.ralbenor.module_content.mvp;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.ralbenor.module_content.R;
import com.ralbenor.platformsdk.util.NetworkUtils;
import com.welbelix.toastlib.ToastCompat;

/**
 * Written from its one caller, the content home, which registers it for connectivity changes while
 * it lives: when the connection drops, the user is told the network is unreachable. The broadcast
 * that Android replays on registration is not a change and is ignored.
 */
public class NetWorkConnectReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (isInitialStickyBroadcast() || NetworkUtils.isNetworkConnected(context)) {
            return;
        }
        ToastCompat.makeText(context, context.getString(R.string.network_unreachable), Toast.LENGTH_SHORT).show();
    }
}
