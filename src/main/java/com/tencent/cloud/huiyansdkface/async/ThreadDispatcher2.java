/*
 * Holds a one-thread executor and a main-looper Handler; AsyncCallTask reads mainHandler to
 * deliver results on the main thread.
 */
package com.tencent.cloud.huiyansdkface.async;

import android.os.Handler;
import android.os.Looper;

import com.tencent.cloud.huiyansdkface.facelight.common.WbThreadFactory;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadDispatcher2 {
    /**
     * With one thread, work given to this pool runs one item at a time, in order.
     */
    private ExecutorService executor = Executors.newFixedThreadPool(1, new WbThreadFactory("wbcfSub"));
    Handler mainHandler = new Handler(Looper.getMainLooper());


    public interface Callback2<T> {
        void callback(T result);
    }
}
