package com.ralsavex.storagelibrary.file;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import rx.functions.Action1;

/**
 * Final read step. A null item is reported as (null, null).
 */
@NBSInstrumented
public final class ReadResultAction implements Action1<ZZFileStorage.WRFile> {
    ZZFileStorage.FileStorageReadCallback callback;

    @Override
    public void call(ZZFileStorage.WRFile tuple2) {
        NBSRunnableInstrumentation.preRunMethod(this);
        // Without a callback the result is dropped.
        if (callback != null) {
            if (tuple2 != null) {
                callback.onResult(tuple2.content, tuple2.file);
            } else {
                callback.onResult(null, null);
            }
        }
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
