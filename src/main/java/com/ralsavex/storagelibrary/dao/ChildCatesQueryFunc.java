/*
 * Maps a category id to its child list as an RxJava Func1. call(Object) casts the input to String,
 * and call(String) runs queryChildCates with flag 6, which keeps use states 0 and 3. An empty id
 * or a failed query yields null.
 */
package com.ralsavex.storagelibrary.dao;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;
import com.dortefen.ralsavex.dao.CateInfo;

import java.util.List;

import rx.functions.Func1;

@NBSInstrumented
public class ChildCatesQueryFunc implements Func1 {

    /**
     * Must be set before call runs, because it is dereferenced without a check.
     */
    CateDaoUtil cateDaoUtil;

    public List<CateInfo> call(String cateId) {
        NBSRunnableInstrumentation.preRunMethod(this);
        List<CateInfo> list = cateDaoUtil.queryChildCates(cateId, 6);
        NBSRunnableInstrumentation.sufRunMethod(this);
        return list;
    }

    @Override
    public Object call(Object obj) {
        NBSRunnableInstrumentation.preRunMethod(this);
        // A value that is not a String throws ClassCastException before any query runs.
        List<CateInfo> childCates = call((String) obj);
        NBSRunnableInstrumentation.sufRunMethod(this);
        return childCates;
    }
}
