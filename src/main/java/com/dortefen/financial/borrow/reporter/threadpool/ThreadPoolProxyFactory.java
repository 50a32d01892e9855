package com.dortefen.financial.borrow.reporter.threadpool;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The reporter's one background thread: events are written and files sent in the order they come.
 */
public class ThreadPoolProxyFactory {
    private static volatile ExecutorService sThreadPoolProxy;

    public static ExecutorService getThreadPoolProxy() {
        if (sThreadPoolProxy == null) {
            synchronized (ThreadPoolProxyFactory.class) {
                if (sThreadPoolProxy == null) {
                    sThreadPoolProxy = Executors.newSingleThreadExecutor(r -> {
                        Thread thread = new Thread(r, "jr-reporter");
                        thread.setDaemon(true);
                        return thread;
                    });
                }
            }
        }
        return sThreadPoolProxy;
    }
}
