/*
 * Runs a FutureTask and hands its result to an IResult callback, with the thread chosen by where
 * the call comes from. Off the main thread it runs the task right away and calls back on the same
 * thread. On the main thread it sends the task to RxJava's io scheduler and delivers the result
 * back on the main thread. In both paths, an exception from the task becomes a null result, so the
 * callback cannot tell a failure from a genuine null value.
 */
package com.ralsavex.module.coreutils.impl;

import android.os.Looper;

import com.ralsavex.module.coreutils.interf.IResult;

import java.util.concurrent.FutureTask;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Describe:运行worker
 *
 */
public class WorkerRunner {

    /**
     * 在主线程调用时，工作在子线程中完成，结果在UI主线程中抛出；否则在当前线程同步执行并回调。
     */
    public static <T> void doInBgThread(FutureTask<T> target, IResult<T> resultCall) {
        if (target == null) {
            return;
        }
        final boolean isMainThread = Thread.currentThread() == Looper.getMainLooper().getThread();
        if (!isMainThread) {
            // This blocks the calling thread until the task finishes. The get() call that follows
            // returns at once, since run() has already completed.
            target.run();
            if (resultCall != null) {
                T r = null;
                try {
                    r = target.get();
                } catch (Exception e) {
                    r = null;
                }
                resultCall.onComplete(r);
            }
            return;
        }
        // RxJava 1 allows the null that map returns on failure, so the main-thread callback still
        // receives it.
        Observable.just(target)
                .observeOn(Schedulers.io())
                .map(
                        new Func1<FutureTask<T>, T>() {
                            @Override
                            public T call(FutureTask<T> runnable) {
                                try {
                                    runnable.run();
                                    return runnable.get();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    return null;
                                }
                            }
                        }
                )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Action1<T>() {
                            @Override
                            public void call(T t) {
                                if (resultCall != null) {
                                    resultCall.onComplete(t);
                                }
                            }
                        }
                );
    }
}
