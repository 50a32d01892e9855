/*
 * Shows an error on the owning fragment, but only while its activity exists and is not finishing.
 * It sets the error-showing flag through setErrorShowing(true) before calling showError, so the
 * flag is already set by the time the error UI appears.
 */
package com.tencent.cloud.huiyansdkface.facelight.ui.b;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;
import com.tencent.cloud.huiyansdkface.facelight.provider.WbFaceInnerError;

@NBSInstrumented
public class ErrorTask implements Runnable {
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

    final FaceVerifyFragment.ResultCallback task;
    final WbFaceInnerError error;

    ErrorTask(FaceVerifyFragment.ResultCallback t, WbFaceInnerError error) {
        this.task = t;
        this.error = error;
    }

    @Override
    public void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        if (task.owner.getActivity() == null) {//activity被finish掉的情况不弹框
            NBSRunnableInstrumentation.sufRunMethod(this);
            return;
        }

        if (task.owner.getActivity().isFinishing()){//避免 点其他activity，导致 WindowManager$BadTokenException
            NBSRunnableInstrumentation.sufRunMethod(this);
            return;
        }
        // The flag is set only on the path that actually shows the error. Both early returns leave
        // it unchanged.
        task.owner.setErrorShowing(true);

        task.owner.showError(error);
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
