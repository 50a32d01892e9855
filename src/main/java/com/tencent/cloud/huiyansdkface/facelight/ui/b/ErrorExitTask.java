/*
 * Tears down an in-progress detection after an error and then exits the flow with that error. The
 * steps run in this order: clear the mode fragments from the owner's child fragment manager, mark
 * the SDK as not detecting, drop any pending result, reset detection, and call exitWithError.
 */
package com.tencent.cloud.huiyansdkface.facelight.ui.b;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;
import com.tencent.cloud.huiyansdkface.facelight.provider.WbFaceInnerError;
import com.tencent.cloud.huiyansdkface.facelight.provider.WbFaceModeProviders;

@NBSInstrumented
public class ErrorExitTask implements Runnable {
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

    final FaceVerifyFragment.ResultCallback task;
    final WbFaceInnerError error;

    ErrorExitTask(FaceVerifyFragment.ResultCallback t,WbFaceInnerError error) {
        this.task = t;
        this.error = error;
    }

    @Override
    public void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        WbFaceModeProviders.getInstance().clearFragments(task.owner.getChildFragmentManager());
        task.owner.sdkManager.setDetecting(false);
        // After this check pendingResult is always null, so exitWithError runs with no pending
        // result left on the owner.
        if (task.owner.pendingResult != null) {
            task.owner.pendingResult = null;
        }
        task.owner.resetDetect();
        task.owner.exitWithError(error);
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
