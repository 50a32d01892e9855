/*
 * Error handler for a write pipeline that reports any throwable as a failed write with no file;
 * the throwable itself is dropped.
 */
package com.ralsavex.storagelibrary.file;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import rx.functions.Action1;

@NBSInstrumented
public final class WriteErrorAction implements Action1<Throwable> {

    ZZFileStorage.FileStorageWriteCallback callback;

    @Override
    public void call(Throwable throwable) {
        NBSRunnableInstrumentation.preRunMethod(this);
        // Without a callback the error is swallowed.
        if (callback != null) {
            callback.onWritten(false, null);
        }
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
