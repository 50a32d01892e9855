/*
 * Turns each NetworkInfo an RxJava stream delivers into a NetworkChangedReceiver.Listener call
 * with the application context; an error reaches the listener as a null network, and completion
 * does nothing.
 */
package com.ralsavex.base.network;

import android.net.NetworkInfo;

import com.ralsavex.util.impl.UtilGetter;

import rx.Subscriber;

public class NetworkChangedListenerSubscriber extends Subscriber<NetworkInfo> {
    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        listener.onNetworkChanged(UtilGetter.getAppUtil().getApplicationContext(), null);
    }

    /**
     * Must be assigned before the stream emits or errors, since both callbacks call it directly.
     */
    NetworkChangedReceiver.Listener listener;

    @Override
    public void onNext(NetworkInfo networkInfo) {
        listener.onNetworkChanged(UtilGetter.getAppUtil().getApplicationContext(), networkInfo);
    }
}
