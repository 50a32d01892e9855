/*
 * Logs the held SensorData's event name and properties under a trackInstallation label when run.
 * Unlike SensorData.track, it neither checks the name nor sets event_type, and it does not go
 * through runWhenReady.
 */
package com.ralbenor.zljtrackmodule;

import com.ralbenor.zljtrackmodule.utils.TrackerLogger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

@NBSInstrumented
public class TrackInstallationRunnable implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    final SensorDataTracker.SensorData data;

    TrackInstallationRunnable(SensorDataTracker.SensorData data) {
        this.data = data;
    }

    @Override
    public void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35283, new Class[0], void.class).isSupported) {
            NBSRunnableInstrumentation.sufRunMethod(this);
            return;
        }

        // A null eventName is printed as null. Properties are read at run time, so builder calls
        // made before the run show up.
        TrackerLogger.debug("SensorDataTracker", "trackInstallation event = " + this.data.eventName + " ,data = " + this.data.properties.toString());
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
