/*
 * Forwards a list emitted through RxJava's Action1 to CateListCallBack. call casts the raw object
 * to List and onResult passes it on unchanged, with each body bracketed by
 * NBSRunnableInstrumentation pre and post hooks.
 */
package com.ralsavex.storagelibrary.dao;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;
import com.dortefen.ralsavex.dao.CateInfo;

import java.util.List;

import rx.functions.Action1;

@NBSInstrumented
public class CateListResultAction implements Action1 {

    /**
     * Set by same-package code; while it is null, results are dropped.
     */
    CateDaoUtil.CateListCallBack callback;

    public void onResult(final List<CateInfo> cateInfoList) {
        NBSRunnableInstrumentation.preRunMethod(this);
        if (callback != null) {
            callback.onResult(cateInfoList);
        }
        NBSRunnableInstrumentation.sufRunMethod(this);
    }

    @Override
    public void call(Object obj) {
        NBSRunnableInstrumentation.preRunMethod(this);
        // A value that is not a List throws ClassCastException here, before the callback is
        // reached.
        onResult((List) obj);
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
