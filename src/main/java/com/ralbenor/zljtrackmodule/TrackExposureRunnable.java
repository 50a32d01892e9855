/*
 * Defers an exposure track: run calls trackExposure on the held SensorData, which sets event_type
 * and logs through the tracker's runWhenReady.
 */
package com.ralbenor.zljtrackmodule;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

@NBSInstrumented
public class TrackExposureRunnable implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    final SensorDataTracker.SensorData data;

    TrackExposureRunnable(SensorDataTracker.SensorData data) {
        this.data = data;
    }

    @Override
    public void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35282, new Class[0], void.class).isSupported) {
            NBSRunnableInstrumentation.sufRunMethod(this);
            return;
        }
        // trackExposure returns early when the event name is empty. Otherwise, while the tracker
        // is ready, it runs its inner task on this same thread.
        this.data.trackExposure();
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
