/*
 * Adapts one fetch attempt to its HostDataResultCallback, logging successful data before
 * forwarding it; both methods are synchronized on the instance, so outcomes reported from
 * different threads reach the callback one at a time.
 */
package com.ralsavex.module.httpdns.service.fetch;

import androidx.annotation.NonNull;

import com.ralsavex.module.httpdns.host.vo.HostData;
import com.ralsavex.module.httpdns.service.log.HttpDnsServiceLoggerHolder;

/**
 * 拉取 HostData 的结果，转交给回调
 */
public class HostDataResult {
    private static final String TAG = "HD-" + HostDataResult.class.getSimpleName();

    //结果监听
    public interface HostDataResultCallback {
        void onSucceed(@NonNull HostData hostData);

        void onFailed();
    }

    private final HostDataResultCallback mHostDataResultCallback;

    public HostDataResult(HostDataResultCallback callback) {
        this.mHostDataResultCallback = callback;
    }

    public synchronized void fetchFailed() {
        mHostDataResultCallback.onFailed();
    }

    public synchronized void fetchSucceed(@NonNull HostData hostData) {
        // Logs the whole HostData through its toString before the callback sees it.
        HttpDnsServiceLoggerHolder.i(TAG, "fetchSucceed hostData is " + hostData);
        mHostDataResultCallback.onSucceed(hostData);
    }
}
