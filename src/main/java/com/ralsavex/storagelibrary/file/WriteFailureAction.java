/*
 * Error handler that turns any throwable in a write pipeline into onWritten(false, null); the
 * throwable is not passed on.
 */
package com.ralsavex.storagelibrary.file;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import rx.functions.Action1;

@NBSInstrumented
public final class WriteFailureAction implements Action1<Throwable> {

    ZZFileStorage.FileStorageWriteCallback callback;

    @Override
    public void call(Throwable throwable) {
        NBSRunnableInstrumentation.preRunMethod(this);
        // If no callback is set, nothing is reported.
        if (callback != null) {
            callback.onWritten(false, null);
        }
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
