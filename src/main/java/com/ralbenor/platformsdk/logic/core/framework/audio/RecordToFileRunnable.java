/*
 * Wraps AudioRecorder.recordToFile for one file name so the blocking record loop can run on an
 * executor thread.
 */
package com.ralbenor.platformsdk.logic.core.framework.audio;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

/**
 * 在后台线程中将录音数据写入PCM文件.
 */
@NBSInstrumented
public final class RecordToFileRunnable implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    final AudioRecorder recorder;
    final String fileName;

    RecordToFileRunnable(AudioRecorder recorder, String fileName) {
        this.recorder = recorder;
        this.fileName = fileName;
    }

    @Override
    public void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30794, new Class[0], Void.TYPE).isSupported) {
            NBSRunnableInstrumentation.sufRunMethod(this);
            return;
        }
        // Blocks until the recording loop ends, that is, until status leaves STATUS_START or the
        // AudioRecord is cleared. Only then is the post-run instrumentation call made.
        this.recorder.recordToFile(this.fileName);
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
