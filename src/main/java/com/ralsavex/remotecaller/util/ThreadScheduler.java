/*
 * Holds a single-thread executor and a Handler bound to the main looper, both created in the
 * private constructor.
 */
package com.ralsavex.remotecaller.util;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

@Deprecated
public class ThreadScheduler {
    private ExecutorService executor;
    private Handler mainHandler;

    private ThreadScheduler() {
        executor = Executors.newFixedThreadPool(1);
        mainHandler = new Handler(Looper.getMainLooper());
    }


}
