/*
 * Runs a FutureTask and hands its result to an optional IResult, choosing the thread from the
 * caller's thread. Off the main thread, the task runs synchronously and the result is delivered
 * inline. On the main thread, the task moves to RxJava's io scheduler and the result comes back on
 * the main thread. In both branches, a failed task delivers null.
 */
package com.ralsavex.util.impl;

import android.os.Looper;

import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;
import com.ralsavex.util.interf.IResult;

import java.util.concurrent.FutureTask;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

@Deprecated
public class WorkerRunner {
    static <T> void runAndDeliver(final FutureTask<T> task, final IResult<T> result) {
        // A null task returns immediately, and the callback is never called.
        if (task == null) {
            return;
        }
        // The check compares the current thread with the main looper's thread instead of trusting
        // a caller-supplied flag.
        boolean isMain = Thread.currentThread() == Looper.getMainLooper().getThread();
        if (!isMain) {
            // This blocks the caller until the task finishes, so the following get returns at
            // once. An exception from the callable resurfaces as ExecutionException, is swallowed,
            // and leaves value null.
            task.run();
            if (result != null) {
                T value = null;
                try {
                    value = task.get();
                } catch (Exception e) {
                }
                result.onComplete(value);
            }
        } else {
            // On the main thread the task runs on a worker scheduler and the result is delivered back on the main thread
            Observable.just(task)
                    .observeOn(Schedulers.io())
                    .map(new Func1<Runnable, T>() {
                        @Override
                        public T call(Runnable runnable) {
                            NBSRunnableInstrumentation.preRunMethod(this);
                            T value;
                            try {
                                task.run();
                                value = task.get();
                            } catch (Exception e) {
                                e.printStackTrace();
                                NBSRunnableInstrumentation.sufRunMethod(this);
                                // With RxJava 1, a null item passes through the stream, so the
                                // callback receives null on failure.
                                return null;
                            }
                            NBSRunnableInstrumentation.sufRunMethod(this);
                            return value;
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<T>() {
                        @Override
                        public void call(T t) {
                            NBSRunnableInstrumentation.preRunMethod(this);
                            // The task has already run even when no callback was given; only
                            // delivery is skipped.
                            if (result != null) {
                                result.onComplete(t);
                            }
                            NBSRunnableInstrumentation.sufRunMethod(this);
                        }

                    });
        }
    }
}
