/*
 * Pipeline step that writes a WRFile's bytes to its file and records the outcome in success.
 */
package com.ralsavex.storagelibrary.file;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import rx.functions.Func1;

/**
 * Description: 将字节数据写入文件
 * <p>
 */
@NBSInstrumented
public final class WriteBytesFunc implements Func1<ZZFileStorage.WRFile, ZZFileStorage.WRFile> {
    WriteBytesFunc() {
    }

    @Override
    public ZZFileStorage.WRFile call(ZZFileStorage.WRFile wrFile) {
        NBSRunnableInstrumentation.preRunMethod(this);
        try {
            // write returns false for null bytes or a null file, and that false is stored rather
            // than thrown.
            wrFile.success = ZZFileStorage.write(wrFile.file, wrFile.bytes);
        } catch (Exception e) {
            e.printStackTrace();
            NBSRunnableInstrumentation.sufRunMethod(this);
            return null;
        }
        NBSRunnableInstrumentation.sufRunMethod(this);
        return wrFile;
    }
}
