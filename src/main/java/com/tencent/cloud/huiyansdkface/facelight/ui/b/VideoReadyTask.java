/*
 * Hands an encoded video file to the owning fragment and advances the flow. It skips both steps
 * when the face status is 9, the state its log message treats as already finished.
 */
package com.tencent.cloud.huiyansdkface.facelight.ui.b;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;
import com.tencent.cloud.huiyansdkface.normal.tools.WLogger;

import java.io.File;

/**
 * 视频编码完成
 *
 */
@NBSInstrumented
public class VideoReadyTask implements Runnable {
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

    final FaceVerifyFragment.VideoEncodeListener task;
    final File file;

    VideoReadyTask(FaceVerifyFragment.VideoEncodeListener w, File file) {
        this.task = w;
        this.file = file;
    }

    @Override
    public void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        // With status 9 the file is discarded and toNextStep is not called, so an encode that
        // completes late cannot move a finished flow forward.
        if (task.owner.faceStatus.getStatus() == 9) {
            WLogger.d(FaceVerifyFragment.TAG, "already finished!return!");
        } else {
            // videoFile is assigned before toNextStep, so the next step can already read the new
            // file.
            task.owner.videoFile = file;
            WLogger.d(FaceVerifyFragment.TAG, "willVideo encode Ready to NEXT");
            task.owner.toNextStep();
        }
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
