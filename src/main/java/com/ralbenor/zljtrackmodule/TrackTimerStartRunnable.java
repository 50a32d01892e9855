/*
 * Logs only the event name of the held SensorData under a trackTimerStart label when run. The
 * properties object is never read, so anything added with the with methods is absent from the
 * output.
 */
package com.ralbenor.zljtrackmodule;

import com.ralbenor.zljtrackmodule.utils.TrackerLogger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

@NBSInstrumented
public class TrackTimerStartRunnable implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    final SensorDataTracker.SensorData data;

    TrackTimerStartRunnable(SensorDataTracker.SensorData data) {
        this.data = data;
    }

    @Override
    public void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35284, new Class[0], void.class).isSupported) {
            NBSRunnableInstrumentation.sufRunMethod(this);
            return;
        }

        // The event name is taken at run time rather than at construction, and a builder made
        // without a name logs null here.
        TrackerLogger.debug("SensorDataTracker", "trackTimerStart event = " + this.data.eventName);
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
