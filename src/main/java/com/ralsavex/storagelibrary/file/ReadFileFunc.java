/*
 * Pipeline step that reads a file's whole content as UTF-8 and wraps it, together with the file,
 * in a new WRFile.
 */
package com.ralsavex.storagelibrary.file;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.io.File;
import java.io.IOException;

import rx.functions.Func1;

/**
 * Description: Map File to wrFile
 * <p>
 */
@NBSInstrumented
public final class ReadFileFunc implements Func1<File, ZZFileStorage.WRFile> {
    ReadFileFunc() {
    }

    @Override
    public ZZFileStorage.WRFile call(File file) {
        // Each return path calls sufRunMethod, so every preRunMethod stays paired.
        NBSRunnableInstrumentation.preRunMethod(this);
        try {
            ZZFileStorage.WRFile wrFile = new ZZFileStorage.WRFile();
            wrFile.file = file;
            wrFile.content = ZZFileStorage.read(file);
            NBSRunnableInstrumentation.sufRunMethod(this);
            return wrFile;
        } catch (IOException e) {
            e.printStackTrace();
            NBSRunnableInstrumentation.sufRunMethod(this);
            return null;
        }
    }
}
