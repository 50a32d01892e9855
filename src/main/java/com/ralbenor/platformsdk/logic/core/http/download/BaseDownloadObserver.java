/*
 * Adapts an RxJava Observer into three hooks for downloads. handleNext receives each value and
 * handleError receives the failure. onFinished then gets the Disposable saved in onSubscribe, and
 * it gets it again on completion. Each callback first returns early if PatchProxy reports the call
 * as supported.
 */
package com.ralbenor.platformsdk.logic.core.http.download;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class BaseDownloadObserver<T> implements Observer<T> {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Stored by onSubscribe, which RxJava calls before any other event, so onFinished always
     * receives the subscription of this stream.
     */
    private Disposable disposable;

    @Override
    public void onSubscribe(Disposable d) {
        this.disposable = d;
    }

    @Override
    public void onNext(T o) {
        if(PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect,
                false, 31045, new Class[]{Object.class}, Void.TYPE).isSupported) return;
        handleNext(o);
        // When onComplete follows a value, onFinished runs twice, so implementations must tolerate
        // repeated calls.
        onFinished(disposable);
    }

    @Override
    public void onError(Throwable e) {
        if(PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect,
                false, 31046, new Class[]{Throwable.class}, Void.TYPE).isSupported) return;
        handleError(e);
        onFinished(disposable);
    }

    @Override
    public void onComplete() {
        if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect,
                false, 31047, new Class[0], Void.TYPE).isSupported) return;
        onFinished(disposable);
    }

    public abstract void handleNext(T t);

    public abstract void handleError(Throwable e);

    public abstract void onFinished(Disposable disposable);
}
