/*
 * Runnable that calls showFinish on the fragment behind a ResultCallback, and skips the call when
 * that fragment's activity is gone or finishing.
 */
package com.tencent.cloud.huiyansdkface.facelight.ui.b;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

@NBSInstrumented
public class ShowFinishTask implements Runnable {
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

    /**
     * The ResultCallback has its own owner field that points to the fragment, which is why the
     * code below follows the owner.owner chain.
     */
    final FaceVerifyFragment.ResultCallback owner;

    ShowFinishTask(FaceVerifyFragment.ResultCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        if (owner.owner.getActivity() == null) {//activity被finish掉的情况不弹框
            NBSRunnableInstrumentation.sufRunMethod(this);
            return;
        }
        if (owner.owner.getActivity().isFinishing()){//避免 点其他activity，导致 WindowManager$BadTokenException
            NBSRunnableInstrumentation.sufRunMethod(this);
            return;
        }
        owner.owner.showFinish();
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
