/*
 * Countdown timer whose completion ends the detection step. When it finishes, it notifies the
 * owning fragment, hands the release of the face detection process to a background executor, and
 * then fires the finish callback. Both owner and finishCallback are assigned after construction
 * and must be set before the timer finishes.
 */
package com.tencent.cloud.huiyansdkface.facelight.ui.b;

import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;
import com.tencent.cloud.huiyansdkface.facelight.common.CloudFaceCountDownTimer;
import com.tencent.cloud.huiyansdkface.facelight.process.FaceDetectProcess;
import com.tencent.cloud.huiyansdkface.facelight.provider.WbWillActAniFinishCallback;

public class FinishCountDownTimer extends CloudFaceCountDownTimer {
    WbWillActAniFinishCallback finishCallback;
    FaceVerifyFragment owner;

    protected FinishCountDownTimer() {
        super(0L, 0L);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // running duration
    }

    @Override
    public void onFinish() {
        // duration to the end
        owner.onCountDownFinished();
        // The release runs asynchronously, so finishCallback.onFinish is called without waiting
        // for it to complete and may run before or while the release happens.
        com.tencent.cloud.huiyansdkface.base.tools.async.AsyncExecutor.execute(new Runnable() {
            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
            @Override
            public void run() {
                NBSRunnableInstrumentation.preRunMethod(this);
                FaceDetectProcess.release();
                NBSRunnableInstrumentation.sufRunMethod(this);
            }
        });

        finishCallback.onFinish();
    }
}
