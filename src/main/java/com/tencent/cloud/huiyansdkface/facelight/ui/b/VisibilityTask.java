/*
 * Runnable that changes view visibility on the owning fragment, and skips the change when the
 * activity is gone or finishing.
 */
package com.tencent.cloud.huiyansdkface.facelight.ui.b;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

// 修改可见性
@NBSInstrumented
public class VisibilityTask implements Runnable {
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

    final FaceVerifyFragment.ResultCallback task;
    final boolean visible;

    VisibilityTask(FaceVerifyFragment.ResultCallback t,boolean visible) {
        this.task = t;
        this.visible = visible;
    }

    @Override
    public void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        if (task.owner.getActivity() == null) {//activity被finish掉的情况不处理
            NBSRunnableInstrumentation.sufRunMethod(this);
            return;
        }
        if (task.owner.getActivity().isFinishing()){//避免 点其他activity，导致 WindowManager$BadTokenException
            NBSRunnableInstrumentation.sufRunMethod(this);
            return;
        }
        // Only a change to visible resets the sub-status to -1. Hiding leaves the sub-status as it
        // was; for example, visible=false only calls changeVisibility(false).
        if (visible) {
            task.owner.faceStatus.setSubStatus(-1);
        }
        task.owner.changeVisibility(visible);
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
