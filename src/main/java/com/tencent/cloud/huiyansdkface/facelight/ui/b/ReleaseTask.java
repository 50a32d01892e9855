/*
 * Runnable that releases the face detection process through the static FaceDetectProcess.release
 * call.
 */
package com.tencent.cloud.huiyansdkface.facelight.ui.b;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;
import com.tencent.cloud.huiyansdkface.facelight.process.FaceDetectProcess;

// 释放检测相关资源
@NBSInstrumented
public class ReleaseTask implements Runnable{
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    final FaceVerifyFragment.ReleaseCallback task;

    ReleaseTask(FaceVerifyFragment.ReleaseCallback t) {
        this.task = t;
    }

    @Override
    public void run() {
        // preRunMethod and sufRunMethod bracket the work so the instrumentation records where each
        // run starts and ends.
        NBSRunnableInstrumentation.preRunMethod(this);
        FaceDetectProcess.release();
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
