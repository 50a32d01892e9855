/*
 * Converts the single PCM file for the recorder's current recordFileName into the WAV file of the
 * same name and reports the result to the recorder's wavFileListener. The name and listener are
 * read when run executes. A null or empty name makes AudioFileUtils return empty paths, and the
 * converter receives those.
 */
package com.ralbenor.platformsdk.logic.core.framework.audio;

import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

/**
 * 将当前录音的PCM文件转换为WAV文件并通知结果.
 */
@NBSInstrumented
public final class PcmToWavRunnable implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    final AudioRecorder recorder;

    PcmToWavRunnable(AudioRecorder recorder) {
        this.recorder = recorder;
    }

    @Override
    public void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30796, new Class[0], Void.TYPE).isSupported) {
            NBSRunnableInstrumentation.sufRunMethod(this);
            return;
        }
        // Both paths come from the same recordFileName, so rec1 maps audiorecord/pcm/rec1.pcm to
        // audiorecord/wav/rec1.wav.
        if (PcmToWav.makePcmFileToWavFile(AudioFileUtils.getPcmFilePath(this.recorder.recordFileName), AudioFileUtils.getWavFilePath(this.recorder.recordFileName), true)) {
            Log.e("AudioRecorder", "mergePCMFilesToWAVFile success");
            if (this.recorder.wavFileListener != null) {
                this.recorder.wavFileListener.onWavFileSuccess(AudioFileUtils.getWavFilePath(this.recorder.recordFileName));
            }
        } else {
            Log.e("AudioRecorder", "makePCMFileToWAVFile fail");
            // The failure callback still receives the intended WAV path.
            if (this.recorder.wavFileListener != null) {
                this.recorder.wavFileListener.onWavFileFail(AudioFileUtils.getWavFilePath(this.recorder.recordFileName));
            }
        }
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
