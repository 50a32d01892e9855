/*
 * Supplies ObservableTransformers, used with compose, that fix the thread an Observable subscribes
 * on and the thread its downstream observes on. The options are io to Android main thread, a new
 * thread to main, io to io, or io subscription alone. Each call returns a new transformer
 * instance. Each factory method and each apply first defers to a Robust patch when one is loaded.
 */
package com.ralbenor.platformsdk.logic.core.http;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Desc: 用于切换事件订阅线程与观察线程的 ObservableTransformer 集合
 */

public class RxObservableLoader {
    /**
     * Robust hot-patch hook: when PatchProxy reports isSupported, the patch's result is returned
     * instead of the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;


    /**
     * Upstream work subscribes on the io pool and items reach the observer on the Android main
     * thread. If the source already has a subscribeOn, the one nearest the source decides the
     * subscription thread.
     */
    public static <T> ObservableTransformer<T, T> ioToMain() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 30895, new Class[0], ObservableTransformer.class);
        if (result.isSupported) {
            return (ObservableTransformer) result.result;
        }
        return new ObservableTransformer<T, T>() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public ObservableSource<T> apply(Observable<T> observable) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{observable}, this, changeQuickRedirect, false, 30899, new Class[]{Observable.class}, ObservableSource.class);
                if (result.isSupported) {
                    return (ObservableSource) result.result;
                }
                return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    /**
     * Schedulers.newThread starts a fresh thread for every subscription instead of reusing pooled
     * io workers, so many concurrent subscriptions mean as many threads.
     */
    public static <T> ObservableTransformer<T, T> asyncToMain() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 30897, new Class[0], ObservableTransformer.class);
        if (result.isSupported) {
            return (ObservableTransformer) result.result;
        }
        return new ObservableTransformer<T, T>() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public ObservableSource<T> apply(Observable<T> observable) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{observable}, this, changeQuickRedirect, false, 30901, new Class[]{Observable.class}, ObservableSource.class);
                if (result.isSupported) {
                    return (ObservableSource) result.result;
                }
                return observable.subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    /**
     * observeOn(io) may deliver on a different io worker than the one that emitted, and it never
     * puts the observer on the main thread.
     */
    public static <T> ObservableTransformer<T, T> ioToIo() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 30896, new Class[0], ObservableTransformer.class);
        if (result.isSupported) {
            return (ObservableTransformer) result.result;
        }
        return new ObservableTransformer<T, T>() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public ObservableSource<T> apply(Observable<T> observable) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{observable}, this, changeQuickRedirect, false, 30900, new Class[]{Observable.class}, ObservableSource.class);
                if (result.isSupported) {
                    return (ObservableSource) result.result;
                }
                return observable.subscribeOn(Schedulers.io()).observeOn(Schedulers.io());
            }
        };
    }

    /**
     * With no observeOn, the observer runs on whatever thread emits, usually an io worker, unless
     * the caller adds its own observeOn downstream.
     */
    public static <T> ObservableTransformer<T, T> subscribeOnly() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 30898, new Class[0], ObservableTransformer.class);
        if (result.isSupported) {
            return (ObservableTransformer) result.result;
        }
        return new ObservableTransformer<T, T>() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public ObservableSource<T> apply(Observable<T> observable) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{observable}, this, changeQuickRedirect, false, 30902, new Class[]{Observable.class}, ObservableSource.class);
                if (result.isSupported) {
                    return (ObservableSource) result.result;
                }
                return observable.subscribeOn(Schedulers.io());
            }
        };
    }
}
