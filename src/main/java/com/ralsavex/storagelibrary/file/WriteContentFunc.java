/*
 * Pipeline step that synchronously writes a WRFile's string content to its file and records
 * whether it was written.
 */
package com.ralsavex.storagelibrary.file;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.io.IOException;

import rx.functions.Func1;

/**
 * Description: 写文件数据，同步操作
 * <p/>
 */
@NBSInstrumented
public final class WriteContentFunc implements Func1<ZZFileStorage.WRFile, ZZFileStorage.WRFile> {
    WriteContentFunc() {
    }

    @Override
    public ZZFileStorage.WRFile call(ZZFileStorage.WRFile wrFile) {
        NBSRunnableInstrumentation.preRunMethod(this);
        // A null from an earlier step passes through untouched, for the result action to report.
        if (wrFile == null) {
            NBSRunnableInstrumentation.sufRunMethod(this);
            return wrFile;
        }
        try {
            // Empty or null content makes write return false, so success is false without an
            // exception.
            wrFile.success = ZZFileStorage.write(wrFile.file, wrFile.content);
        } catch (IOException e) {
            e.printStackTrace();
            NBSRunnableInstrumentation.sufRunMethod(this);
            return wrFile;
        }
        NBSRunnableInstrumentation.sufRunMethod(this);
        return wrFile;
    }
}
