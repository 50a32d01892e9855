package com.ralbenor.platformsdk.util;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The main thread and one shared background pool.
 */
public final class ThreadUtils {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final ExecutorService POOL = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "zlj-thread-utils");
        t.setDaemon(true);
        return t;
    });

    private ThreadUtils() {
    }

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /** Runs at once when already on the main thread, else posts it there. */
    public static void runOnUiThread(Runnable runnable) {
        if (isMainThread()) {
            runnable.run();
        } else {
            MAIN.post(runnable);
        }
    }

    /** Posts to the main thread, to run after the current work. */
    public static void post(Runnable runnable) {
        MAIN.post(runnable);
    }

    public static void execute(Runnable runnable) {
        POOL.execute(runnable);
    }

    /** Runs doInBackground on the pool and hands its result to onSuccess on the main thread. */
    public static <T> void execute(SimpleTask<T> task) {
        POOL.execute(() -> {
            T result = task.doInBackground();
            MAIN.post(() -> task.onSuccess(result));
        });
    }

    public abstract static class SimpleTask<T> {
        public abstract T doInBackground();

        public void onSuccess(T result) {
        }
    }
}
