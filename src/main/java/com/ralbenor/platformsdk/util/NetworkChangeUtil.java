package com.ralbenor.platformsdk.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;

import com.ralbenor.platformsdk.logic.core.framework.app.BaseApplication;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Watches the device's default network once registered (the start tasks register it): each time
 * a network comes up or is lost, the listeners are told.
 */
public class NetworkChangeUtil {

    public interface OnNetworkChangeListener {
        void onNetworkChanged();
    }

    private static final NetworkChangeUtil INSTANCE = new NetworkChangeUtil();

    private final List<OnNetworkChangeListener> listeners = new CopyOnWriteArrayList<>();
    private boolean registered;

    public static NetworkChangeUtil getInstance() {
        return INSTANCE;
    }

    public void registerListener(OnNetworkChangeListener listener) {
        listeners.add(listener);
    }

    public synchronized void register() {
        if (registered) {
            return;
        }
        ConnectivityManager manager = (ConnectivityManager) BaseApplication.getInstance()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return;
        }
        manager.registerDefaultNetworkCallback(new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                notifyListeners();
            }

            @Override
            public void onLost(Network network) {
                notifyListeners();
            }
        });
        registered = true;
    }

    private void notifyListeners() {
        Logger2.debug("NetworkChangeUtil", "network changed");
        for (OnNetworkChangeListener listener : listeners) {
            listener.onNetworkChanged();
        }
    }
}
