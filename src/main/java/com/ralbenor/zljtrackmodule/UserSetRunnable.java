/*
 * Logs the held SensorData's properties under a userSet label when run. The event name plays no
 * part, so a builder made without one is accepted.
 */
package com.ralbenor.zljtrackmodule;

import com.ralbenor.zljtrackmodule.utils.TrackerLogger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

@NBSInstrumented
public class UserSetRunnable implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    final SensorDataTracker.SensorData data;

    UserSetRunnable(SensorDataTracker.SensorData data) {
        this.data = data;
    }

    @Override
    public void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35277, new Class[0], void.class).isSupported) {
            NBSRunnableInstrumentation.sufRunMethod(this);
            return;
        }
        // String.valueOf turns a null properties object into the text null instead of throwing,
        // and the output includes every with call made before run executes.
        TrackerLogger.debug("SensorDataTracker", "userSet data = " + String.valueOf(this.data.properties));
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
