/*
 * Adapts an RxJava DefaultObserver to an OnTimeEndStatusListener: each emitted value goes through
 * onTick, and errors and completion are forwarded unchanged.
 */
package com.ralbenor.hdphone.mvp.utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.observers.DefaultObserver;

public class TimeEndStatusObserver extends DefaultObserver {
    public static ChangeQuickRedirect changeQuickRedirect;

    final RxTimeDown.OnTimeEndStatusListener listener;

    /**
     * Package-private, so only classes in this package create it; the listener is required, since
     * every callback dereferences it.
     */
    TimeEndStatusObserver(RxTimeDown.OnTimeEndStatusListener onTimeEndStatusListener) {
        this.listener = onTimeEndStatusListener;
    }

    public void onTick(Long aLong) {
        if (PatchProxy.proxy(new Object[]{aLong}, this, changeQuickRedirect, false, 8772, new Class[]{Long.class}, Void.TYPE).isSupported) {
            return;
        }
        // Skipped when a loaded patch handles the call, as in every method here.
        this.listener.onTick(aLong);
    }

    @Override
    public void onNext(Object o) {
        if (PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 8775, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // Each emission is cast to Long, so the source must emit Long values; any other type
        // throws ClassCastException inside onNext.
        onTick((Long) o);
    }

    @Override
    public void onError(Throwable throwable) {
        if (PatchProxy.proxy(new Object[]{throwable}, this, changeQuickRedirect, false, 8773, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
            return;
        }
        this.listener.onError(throwable);
    }

    @Override
    public void onComplete() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8774, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.listener.onComplete();
    }
}
