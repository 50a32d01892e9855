/*
 * Error handler for a read pipeline that turns any throwable into a result with null content and a
 * null file; the throwable itself is dropped.
 */
package com.ralsavex.storagelibrary.file;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import rx.functions.Action1;

@NBSInstrumented
public final class ReadErrorAction implements Action1<Throwable> {
    ZZFileStorage.FileStorageReadCallback callback;

    @Override
    public void call(Throwable throwable) {
        NBSRunnableInstrumentation.preRunMethod(this);
        // With no callback set, the error is ignored.
        if (callback != null) {
            callback.onResult(null, null);
        }
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
