/*
 * Process-wide singleton that pairs a fixed pool of three worker threads with a Handler bound to
 * the main Looper. postToMain and postToMainDelayed queue work on the main thread, and execute
 * runs work on the pool. Each of these methods ignores a null runnable.
 */
package com.ralsavex.im.sdk.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 任务调度器（用于在主线程/子线程中执行操作）
 */
public class ThreadScheduler {

    /**
     * 实例
     */
    private static volatile ThreadScheduler instance;

    /**
     * 执行器
     */
    private ExecutorService executor;

    /**
     * 主线程Handler
     */
    private Handler mainHandler;

    /**
     * 构造
     */
    private ThreadScheduler() {
        // At most three tasks run at once; the fixed pool queues further tasks without bound.
        executor = Executors.newFixedThreadPool(3);
        // Bound to the main Looper, so creating the scheduler from a background thread still posts
        // to the main thread.
        mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * 获取实例
     *
     * @return ThreadScheduler单例
     */
    public static ThreadScheduler getInstance() {
        // The volatile field ensures that other threads passing this check see a fully constructed
        // instance.
        if (instance == null) {
            synchronized (ThreadScheduler.class) {
                if (instance == null) {
                    instance = new ThreadScheduler();
                }
            }
        }
        return instance;
    }

    /**
     * 提交到主线程执行
     *
     * @param runnable 可运行对象
     */
    public void postToMain(Runnable runnable) {
        if (runnable != null) {
            mainHandler.post(runnable);
        }
    }

    /**
     * 延时提交到主线程执行
     *
     * @param runnable    可运行对象
     * @param delayMilSec 延时毫秒
     */
    public void postToMainDelayed(Runnable runnable, long delayMilSec) {
        if (runnable != null) {
            mainHandler.postDelayed(runnable, delayMilSec);
        }
    }

    /**
     * 在线程池中执行
     *
     * @param runnable 可运行对象
     */
    public void execute(Runnable runnable) {
        // After shutdown a runnable is dropped without error instead of being rejected.
        if (runnable != null && !executor.isShutdown()) {
            executor.execute(runnable);
        }
    }

}
