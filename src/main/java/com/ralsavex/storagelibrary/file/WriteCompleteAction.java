/*
 * Final step of a write pipeline that hands the WRFile's success flag and file to the callback.
 */
package com.ralsavex.storagelibrary.file;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import rx.functions.Action1;

/**
 * Description: 完成write操作
 * <p>
 */
@NBSInstrumented
public final class WriteCompleteAction implements Action1<ZZFileStorage.WRFile> {

    ZZFileStorage.FileStorageWriteCallback callback;

    @Override
    public void call(final ZZFileStorage.WRFile wrFile) {
        NBSRunnableInstrumentation.preRunMethod(this);
        if (callback != null) {
            if (wrFile != null) {
                callback.onWritten(wrFile.success, wrFile.file);
            } else {
                callback.onWritten(false, null);
            }
        }
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
