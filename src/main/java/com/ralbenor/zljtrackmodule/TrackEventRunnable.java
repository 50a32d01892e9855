/*
 * Logs a SensorData's event name and its current properties when run, reading both fields directly
 * from the builder rather than through its track methods. As a result, no event_type is added and
 * no empty-name check is made.
 */
package com.ralbenor.zljtrackmodule;

import com.ralbenor.zljtrackmodule.utils.TrackerLogger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

@NBSInstrumented
public class TrackEventRunnable implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    final SensorDataTracker tracker;
    final SensorDataTracker.SensorData sensorData;

    TrackEventRunnable(SensorDataTracker tracker, SensorDataTracker.SensorData sensorData) {
        this.tracker = tracker;
        this.sensorData = sensorData;
    }

    @Override
    public void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35243, new Class[0], void.class).isSupported) {
            NBSRunnableInstrumentation.sufRunMethod(this);
            return;
        }

        // Properties are read at run time, so values added to the same SensorData after this task
        // was created but before it runs appear in the log.
        TrackerLogger.debug("SensorDataTracker", "track event = " + this.sensorData.eventName + "  data =  " + this.sensorData.properties.toString());
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
