/*
 * Runs FutureTask work on one shared static thread pool and hands the result to an IResult
 * callback. The callback is switched back to the main thread only when the request came from it.
 * The pool and a main-looper Handler are created once, when the class loads. Instrumentation hooks
 * wrap the body of each Runnable. A separate helper reads the RunWorkThread annotation to decide
 * whether a method belongs on the main thread.
 */
package com.ralsavex.module.coreutils.impl;

import android.os.Handler;
import android.os.Looper;

import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;
import com.ralsavex.module.coreutils.interf.IResult;
import com.ralsavex.module.coreutils.interf.RunWorkThread;
import com.ralsavex.module.coreutils.interf.ThreadUtil;

import java.lang.reflect.Method;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.FutureTask;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

@Deprecated
public final class ThreadUtilImpl implements ThreadUtil {
    /**
     * Beyond 4 busy threads, tasks first fill the 256-slot queue. Only when the queue is full does
     * the pool grow toward 128 threads, and past that execute throws RejectedExecutionException.
     * Idle extra threads exit after 30 seconds.
     */
    private static ThreadPoolExecutor executor = new ThreadPoolExecutor(4, 128, 30, TimeUnit.SECONDS, new ArrayBlockingQueue<Runnable>(256));

    /**
     * Bound to the main looper, so anything posted to it runs on the UI thread.
     */
    private static final Handler handler;

    static {
        // Submits two no-op tasks so the pool starts threads early
        Runnable runnable = new Runnable() {
            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

            @Override
            public void run() {
                NBSRunnableInstrumentation.preRunMethod(this);
                NBSRunnableInstrumentation.sufRunMethod(this);
            }
        };
        new Thread(new Runnable() {
            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

            @Override
            public void run() {
                NBSRunnableInstrumentation.preRunMethod(this);
                executor.execute(runnable);
                executor.execute(runnable);
                NBSRunnableInstrumentation.sufRunMethod(this);
            }
        }).start();
        handler = new Handler(Looper.getMainLooper());
    }

    ThreadUtilImpl() {
    }

    /**
     * Returns false only when the method carries RunWorkThread with isMainThread() set to false. A
     * null method or a missing annotation means main thread.
     */
    @Override
    public boolean isWorkInMainThread(Method m) {
        if (m == null) {
            return true;
        }
        if (!m.isAccessible()) {
            m.setAccessible(true);
        }
        RunWorkThread anno = m.getAnnotation(RunWorkThread.class);
        return !(anno != null && !anno.isMainThread());

    }

    @Override
    public <T> void workAtBackground(final FutureTask<T> runnable, final IResult<T> resultCall) {
        // Recorded before queueing, because inside the pool task the current thread is always a
        // worker.
        final boolean isMain = Thread.currentThread() == Looper.getMainLooper().getThread();
        executor.execute(new Runnable() {
            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

            @Override
            public void run() {
                NBSRunnableInstrumentation.preRunMethod(this);
                WorkerRunner.doInBgThread(runnable, new IResult<T>() {
                    @Override
                    public void onComplete(final T result) {
                        // Main-thread callers get the result posted through handler. Callers on
                        // other threads get it on the pool worker that delivered it. A null
                        // resultCall is skipped on both paths.
                        if (isMain) {
                            handler.post(new Runnable() {
                                public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                                @Override
                                public void run() {
                                    NBSRunnableInstrumentation.preRunMethod(this);
                                    if (resultCall != null) {
                                        resultCall.onComplete(result);
                                    }
                                    NBSRunnableInstrumentation.sufRunMethod(this);
                                }
                            });
                        } else {
                            if (resultCall != null) {
                                resultCall.onComplete(result);
                            }
                        }
                    }
                });
                NBSRunnableInstrumentation.sufRunMethod(this);
            }
        });
    }
}
