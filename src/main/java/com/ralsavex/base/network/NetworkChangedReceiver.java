/*
 * Fans connectivity-change broadcasts out to registered listeners. On each CONNECTIVITY_ACTION
 * intent it queries the active NetworkInfo once through the privacy connectivity accessor and
 * hands that same object, possibly null, to every listener in turn. A static instance and a weakly
 * held last NetworkInfo are exposed to the package so snapshot readers can reuse them.
 */
package com.ralsavex.base.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.annotation.Nullable;
import androidx.annotation.UiThread;

import com.ralsavex.module.privacy.ZZPrivacy;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class NetworkChangedReceiver extends BroadcastReceiver {

    /**
     * Copy-on-write, so the loop in onReceive walks a snapshot and a listener may add or remove
     * listeners mid-dispatch without breaking it.
     */
    private final List<Listener> listeners = new CopyOnWriteArrayList<>();
    WeakReference<NetworkInfo> lastNetworkInfo;

    /* package */
    static NetworkChangedReceiver instance;

    /* package */
    @Nullable
    final NetworkInfo currentNetworkInfo(Context context) {
        return ZZPrivacy.information().connectivity().getActiveNetworkInfo(context);
    }

    public void addListener(Listener listener) {
        // Null and already registered listeners are ignored, so adding the same listener twice
        // still gives one callback per broadcast.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            NetworkInfo info = currentNetworkInfo(context);
            for (Listener listener : listeners) {
                // A throwing listener is only printed, so the listeners after it are still
                // notified.
                try {
                    listener.onNetworkChanged(context, info);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 网络状态的回调
     */
    public interface Listener {

        @UiThread
        void onNetworkChanged(Context context, @Nullable NetworkInfo info);
    }
}
