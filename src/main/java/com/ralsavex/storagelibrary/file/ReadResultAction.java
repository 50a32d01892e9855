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
    public void call(ZZFileStorage.WRFile wrFile) {
        NBSRunnableInstrumentation.preRunMethod(this);
        // Without a callback the result is dropped.
        if (callback != null) {
            if (wrFile != null) {
                callback.onResult(wrFile.content, wrFile.file);
            } else {
                callback.onResult(null, null);
            }
        }
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
