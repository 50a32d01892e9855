/*
 * Process-wide holder of the threads the router runs work on: a three-thread pool for background
 * work and a Handler on the main looper for main-thread work. Both submit methods drop a null
 * runnable.
 */
package com.ralsavex.router.api.util;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

@Deprecated
public class ThreadScheduler {

    private Handler mainHandler;
    private ExecutorService singleThreadExecutor;
    private ExecutorService workExecutor;

    private volatile static ThreadScheduler instance;

    private ThreadScheduler() {
        singleThreadExecutor = Executors.newFixedThreadPool(1);
        // At most three background tasks run at once; further tasks wait in the pool's queue.
        workExecutor = Executors.newFixedThreadPool(3);
        mainHandler = new Handler(Looper.getMainLooper());
    }

    public static ThreadScheduler getInstance() {
        if (instance == null) {
            synchronized (ThreadScheduler.class) {
                if (instance == null) {
                    instance = new ThreadScheduler();
                }
            }
        }
        return instance;
    }

    public void executeOnWorkThread(Runnable runnable) {
        // Work submitted after the pool has been shut down is silently dropped.
        if (runnable != null && !workExecutor.isShutdown()) {
            workExecutor.execute(runnable);
        }
    }

    public void postToMainThread(Runnable runnable) {
        if (runnable != null) {
            mainHandler.post(runnable);
        }
    }

}
