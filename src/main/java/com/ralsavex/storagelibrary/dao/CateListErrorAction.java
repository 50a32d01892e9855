/*
 * Adapts an RxJava Action1 error handler to CateListCallBack. call casts the emitted object to
 * Throwable, and onError reports null to the callback, so a failure reaches it as a null list.
 * Each body runs between NBSRunnableInstrumentation pre and post hooks.
 */
package com.ralsavex.storagelibrary.dao;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import rx.functions.Action1;

@NBSInstrumented
public class CateListErrorAction implements Action1 {

    /**
     * Set by same-package code; while it is null, errors are dropped.
     */
    CateDaoUtil.CateListCallBack callback;

    public void onError(Throwable throwable) {
        NBSRunnableInstrumentation.preRunMethod(this);
        if (callback != null) {
            callback.onResult(null);
        }
        NBSRunnableInstrumentation.sufRunMethod(this);
    }

    @Override
    public void call(Object obj) {
        NBSRunnableInstrumentation.preRunMethod(this);
        onError((Throwable) obj);
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
