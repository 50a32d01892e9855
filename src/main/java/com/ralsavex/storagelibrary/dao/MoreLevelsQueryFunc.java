/*
 * Turns a category id into its multi-level map as an RxJava Func1. call(Object) casts the input to
 * String, and call(String) runs queryMoreLevels, which walks from the category up to the root id
 * "0". The result is never null, though it may be empty.
 */
package com.ralsavex.storagelibrary.dao;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;
import com.dortefen.ralsavex.dao.CateInfo;
import com.ralsavex.storagelibrary.tmp.utils.SparseArrayMap;

import java.util.List;

import rx.functions.Func1;

@NBSInstrumented
public class MoreLevelsQueryFunc implements Func1 {

    /**
     * Must be set before call runs, because it is used without a null check.
     */
    CateDaoUtil cateDaoUtil;

    public SparseArrayMap<Integer, List<CateInfo>> call(String cateId) {
        NBSRunnableInstrumentation.preRunMethod(this);
        SparseArrayMap<Integer, List<CateInfo>> map = cateDaoUtil.queryMoreLevels(cateId);
        NBSRunnableInstrumentation.sufRunMethod(this);
        return map;
    }

    @Override
    public Object call(Object obj) {
        NBSRunnableInstrumentation.preRunMethod(this);
        // A value that is not a String throws ClassCastException before the query starts.
        SparseArrayMap<Integer, List<CateInfo>> levels = call((String) obj);
        NBSRunnableInstrumentation.sufRunMethod(this);
        return levels;
    }
}
