package com.ralbenor.platformsdk.logic.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.ralbenor.platformsdk.R;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.NetworkUtils;
import com.welbelix.toastlib.ToastCompat;

/**
 * Watches connectivity while its screen is in front (the screen registers it on resume): when the
 * connection drops, the user is told the network is unreachable. The broadcast that Android
 * replays on registration is not a change and is ignored.
 */
public class NetChangeReceiver extends BroadcastReceiver {

    private volatile boolean active;

    public void setActive(boolean active) {
        this.active = active;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!active || isInitialStickyBroadcast()) {
            return;
        }
        boolean connected = NetworkUtils.isNetworkConnected(context);
        Logger2.debug("NetChangeReceiver", "network changed, connected = " + connected);
        if (!connected) {
            ToastCompat.makeText(context, context.getString(R.string.network_unreachable), Toast.LENGTH_SHORT).show();
        }
    }
}
