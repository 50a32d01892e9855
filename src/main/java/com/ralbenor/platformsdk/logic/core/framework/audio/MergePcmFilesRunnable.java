/*
 * Merges a list of PCM files into the WAV file named by the recorder's recordFileName and reports
 * the outcome to its wavFileListener. Both the name and the listener are read when run executes,
 * not at construction. A cancelRecord in between leaves a null name, and getWavFilePath then
 * returns an empty path.
 */
package com.ralbenor.platformsdk.logic.core.framework.audio;

import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.util.List;

/**
 * 将多个PCM文件合并为WAV文件并通知结果.
 */
@NBSInstrumented
public final class MergePcmFilesRunnable implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    final AudioRecorder recorder;
    final List filePaths;

    MergePcmFilesRunnable(AudioRecorder recorder, List filePaths) {
        this.recorder = recorder;
        this.filePaths = filePaths;
    }

    @Override
    public void run() {
        // The pre and post instrumentation calls bracket both exits from run, including the
        // patched early return.
        NBSRunnableInstrumentation.preRunMethod(this);
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30795, new Class[0], Void.TYPE).isSupported) {
            NBSRunnableInstrumentation.sufRunMethod(this);
            return;
        }
        // The WAV path is rebuilt for each use, so each call re-checks storage and the folder.
        if (PcmToWav.mergePcmFilesToWavFile(this.filePaths, AudioFileUtils.getWavFilePath(this.recorder.recordFileName))) {
            Log.e("AudioRecorder", "mergePCMFilesToWAVFile success");
            if (this.recorder.wavFileListener != null) {
                this.recorder.wavFileListener.onWavFileSuccess(AudioFileUtils.getWavFilePath(this.recorder.recordFileName));
            }
        } else {
            Log.e("AudioRecorder", "mergePCMFilesToWAVFile fail");
            if (this.recorder.wavFileListener != null) {
                this.recorder.wavFileListener.onWavFileFail(AudioFileUtils.getWavFilePath(this.recorder.recordFileName));
            }
        }
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
