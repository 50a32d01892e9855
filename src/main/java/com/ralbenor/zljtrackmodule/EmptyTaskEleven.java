/*
 * A Runnable whose run calls the instrumentation agent's pre-run hook and then its post-run hook
 * with nothing in between. Executing it changes no tracking state and produces no log output.
 */
package com.ralbenor.zljtrackmodule;

import com.meituan.robust.ChangeQuickRedirect;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

@NBSInstrumented
public class EmptyTaskEleven implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    final SensorDataTracker tracker;

    EmptyTaskEleven(SensorDataTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public void run() {
        // Unlike the other runnables, there is no Robust redirect check before the hooks.
        NBSRunnableInstrumentation.preRunMethod(this);
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
