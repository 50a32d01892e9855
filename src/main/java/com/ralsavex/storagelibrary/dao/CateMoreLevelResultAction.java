/*
 * Forwards the level map from a RxJava Action1 emission to CateMoreLevelCallBack. call casts the
 * raw object to SparseArrayMap, and onResult passes it to the callback, with each body bracketed
 * by NBSRunnableInstrumentation pre and post hooks.
 */
package com.ralsavex.storagelibrary.dao;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;
import com.dortefen.ralsavex.dao.CateInfo;
import com.ralsavex.storagelibrary.tmp.utils.SparseArrayMap;

import java.util.List;

import rx.functions.Action1;

@NBSInstrumented
public class CateMoreLevelResultAction implements Action1 {

    /**
     * Set by same-package code; while it is null, the map is dropped.
     */
    CateDaoUtil.CateMoreLevelCallBack callback;

    public void onResult(final SparseArrayMap<Integer, List<CateInfo>> cateInfoList) {
        NBSRunnableInstrumentation.preRunMethod(this);
        if (callback != null) {
            callback.onResult(cateInfoList);
        }
        NBSRunnableInstrumentation.sufRunMethod(this);
    }

    @Override
    public void call(Object obj) {
        NBSRunnableInstrumentation.preRunMethod(this);
        // A value that is not a SparseArrayMap throws ClassCastException here, before the callback
        // runs.
        onResult((SparseArrayMap) obj);
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
