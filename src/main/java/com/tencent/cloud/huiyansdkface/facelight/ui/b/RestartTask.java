/*
 * Prepares the owning fragment for another verification attempt using the values a retry returned.
 * It stores the token, session, data and extra on the owner, clears the mode fragments, and marks
 * the SDK as not detecting and the video as not cached. It then resets detection and finally sets
 * the face status to 6.
 */
package com.tencent.cloud.huiyansdkface.facelight.ui.b;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;
import com.tencent.cloud.huiyansdkface.facelight.provider.WbFaceModeProviders;

@NBSInstrumented
public class RestartTask implements Runnable {
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

    final FaceVerifyFragment.ResultCallback task;
    final String token;
    final String session;
    final String data;
    final String extra;

    RestartTask(FaceVerifyFragment.ResultCallback t, String token, String session, String data, String extra) {
        this.task = t;
        this.token = token;
        this.session = session;
        this.data = data;
        this.extra = extra;
    }

    @Override
    public void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        // 保存重试返回的参数
        task.owner.retryToken = token;
        task.owner.retrySession = session;
        task.owner.retryData = data;
        task.owner.retryExtra = extra;

        // The fragments are cleared and the flags turned off before resetDetect, so the reset
        // starts from a state with no mode fragments attached.
        WbFaceModeProviders.getInstance().clearFragments(task.owner.getChildFragmentManager());
        task.owner.sdkManager.setDetecting(false);

        task.owner.sdkManager.setVideoCached(false);

        task.owner.resetDetect();
        // The status change comes after every reset step, so any handling tied to it runs against
        // the cleared detection state.
        task.owner.faceStatus.setStatus(6);
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
