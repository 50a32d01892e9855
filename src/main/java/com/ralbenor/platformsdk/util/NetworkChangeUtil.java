package com.ralbenor.platformsdk.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Watches the device's connectivity from the start on (registered once by the utils start task)
 * and tells each registered listener when the network changes.
 */
public class NetworkChangeUtil {

    public interface OnNetworkChangeListener {
        void onNetworkChanged();
    }

    private static final NetworkChangeUtil INSTANCE = new NetworkChangeUtil();

    private final List<OnNetworkChangeListener> listeners = new CopyOnWriteArrayList<>();
    private boolean registered;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The sticky broadcast delivered on registration is the current state, not a change.
            if (isInitialStickyBroadcast()) {
                return;
            }
            for (OnNetworkChangeListener listener : listeners) {
                listener.onNetworkChanged();
            }
        }
    };

    public static NetworkChangeUtil getInstance() {
        return INSTANCE;
    }

    public synchronized void register() {
        Context context = Utils.getAppContext();
        if (registered || context == null) {
            return;
        }
        context.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        registered = true;
    }

    public void registerListener(OnNetworkChangeListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }
}
