/*
 * Final step of a write pipeline that forwards the WRFile's success flag and file to the callback.
 */
package com.ralsavex.storagelibrary.file;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import rx.functions.Action1;

@NBSInstrumented
public final class WriteResultAction implements Action1<ZZFileStorage.WRFile> {

    ZZFileStorage.FileStorageWriteCallback callback;

    @Override
    public void call(final ZZFileStorage.WRFile wrFile) {
        NBSRunnableInstrumentation.preRunMethod(this);
        if (callback != null) {
            if (wrFile != null) {
                // A null WRFile is reported as a failure with a null file, matching what failing
                // steps return.
                callback.onWritten(wrFile.success, wrFile.file);
            } else {
                callback.onWritten(false, null);
            }
        }
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
