/*
 * Supplies a one-shot Observable source that emits a single NetworkInfo and then completes. It
 * reads NetworkChangedReceiver.instance, so that static must be set before anyone subscribes. The
 * emitted value may be null, since currentNetworkInfo is nullable.
 */
package com.ralsavex.base.network;

import android.net.NetworkInfo;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;
import com.ralsavex.util.impl.UtilGetter;

import rx.Observable;
import rx.Subscriber;

@NBSInstrumented
public class NetworkInfoSnapshotOnSubscribe implements Observable.OnSubscribe<NetworkInfo> {

    /**
     * Package-private, so only code in this package can create the source.
     */
    NetworkInfoSnapshotOnSubscribe() {
    }

    @Override
    public void call(Subscriber subscriber) {
        NBSRunnableInstrumentation.preRunMethod(this);
        NetworkInfo networkInfo;
        //有缓存的网络信息就直接返回，没有的话就查询当前的网络信息
        if (NetworkChangedReceiver.instance.lastNetworkInfo != null && NetworkChangedReceiver.instance.lastNetworkInfo.get() != null) {
            networkInfo = NetworkChangedReceiver.instance.lastNetworkInfo.get();
        } else {
            networkInfo = NetworkChangedReceiver.instance.currentNetworkInfo(UtilGetter.getAppUtil().getApplicationContext());
        }
        // There is no onError path; an exception from the query propagates out of call.
        subscriber.onNext(networkInfo);
        subscriber.onCompleted();
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
