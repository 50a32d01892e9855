/*
 * Startup task manager built as a singleton through InstanceHolder, with a private constructor. It
 * holds a task queue, a fixed thread pool sized to the CPU count and the current process name.
 * These are all created once, when the single instance is built.
 */
package com.ralbenor.platformsdk.library.zljLaunch;

import com.ralbenor.platformsdk.util.Utils;

import java.util.LinkedList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Desc:创建ITask 的执行管理类
 */
public class ZljTaskManager implements ITaskManager<ITask> {
    private final String tag = getClass().getSimpleName();
    /**
     * LinkedList is not synchronized.
     */
    private LinkedList<ITask> taskQueue = new LinkedList<>();
    private AtomicInteger threadCounter = new AtomicInteger();
    private static final int cpuCount = Runtime.getRuntime().availableProcessors();
    /**
     * The pool keeps cpuCount threads at maximum priority; names come from the counter starting at
     * zero, e.g. "ZljTaskManager-thread-0", then "-1".
     */
    private final ExecutorService executor = Executors.newFixedThreadPool(
            cpuCount, new ThreadFactory() {

                @Override
                public Thread newThread(Runnable r) {
                    Thread thread = new Thread(r);
                    thread.setPriority(Thread.MAX_PRIORITY);
                    thread.setName("ZljTaskManager-thread-" + threadCounter.getAndIncrement());

                    return thread;
                }
            });
    /**
     * Read once, when the singleton instance is constructed.
     */
    private String utilsValue = Utils.getCurrentProcessName();

    private ZljTaskManager() {
    }

    /**
     * 单例
     */
    public static class InstanceHolder {
        /**
         * The JVM creates this instance when InstanceHolder is first initialized, which makes
         * creation lazy and happen once without explicit locking.
         */
        private static ZljTaskManager instance = new ZljTaskManager();

        private InstanceHolder() {
        }
    }



}
