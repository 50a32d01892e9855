/*
 * Holds a shared worker pool and a main-looper Handler, and decides from a method's RunWorkThread
 * annotation whether that method should run on the main thread. The static initializer starts a
 * throwaway thread that submits a no-op task to the pool twice, then creates mainHandler.
 * DeliverRunnable reads that Handler.
 */
package com.ralsavex.util.impl;

import android.os.Handler;
import android.os.Looper;

import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;
import com.ralsavex.util.interf.RunWorkThread;
import com.ralsavex.util.interf.ThreadUtil;

import java.lang.reflect.Method;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

@Deprecated
public final class ThreadUtilImpl implements ThreadUtil {
    /**
     * 4 core threads, at most 128. Idle extra threads end after 30 s. Extra threads are added only
     * once the 256-slot queue is full, and a task is rejected when all 128 threads are busy and
     * the queue is full.
     */
    private static ThreadPoolExecutor executor = new ThreadPoolExecutor(4, 128, 30, TimeUnit.SECONDS,
            new ArrayBlockingQueue<Runnable>(256));
    /**
     * Package-private and assigned once in the static block; DeliverRunnable posts callbacks
     * through it.
     */
    final static Handler mainHandler;

    ThreadUtilImpl() {

    }

    static {
        final Runnable runnable = new Runnable() {
            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

            @Override
            public void run() {
                NBSRunnableInstrumentation.preRunMethod(this);
                NBSRunnableInstrumentation.sufRunMethod(this);
            }

        };
        // 启动时预先创建多个线程
        new Thread(new Runnable() {
            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

            @Override
            public void run() {
                NBSRunnableInstrumentation.preRunMethod(this);
                // While fewer than the 4 core threads exist, each execute starts a new worker, so
                // these two calls leave two pool threads alive.
                executor.execute(runnable);
                executor.execute(runnable);
                NBSRunnableInstrumentation.sufRunMethod(this);
            }
        }).start();
        // Bound to getMainLooper, so posts reach the main thread whichever thread first loads this
        // class.
        mainHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public boolean isWorkInMainThread(Method m) {
        // A null method defaults to the main thread.
        if (m == null) {
            return true;
        }
        if (!m.isAccessible()) {
            m.setAccessible(true);
        }
        RunWorkThread anno = m.getAnnotation(RunWorkThread.class);
        // Only an annotation present with isMainThread false selects a worker thread; no
        // annotation means the main thread.
        if (anno != null && !anno.isMainThread()) {
            return false;
        }
        return true;
    }

}
