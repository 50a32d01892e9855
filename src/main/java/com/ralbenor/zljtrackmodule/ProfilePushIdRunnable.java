/*
 * Logs a push-registration key and id pair under the SensorDataTracker tag when run. It builds no
 * JSON and makes no SDK call, so the debug line is its only output.
 */
package com.ralbenor.zljtrackmodule;

import com.ralbenor.zljtrackmodule.utils.TrackerLogger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

@NBSInstrumented
public class ProfilePushIdRunnable implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    final SensorDataTracker tracker;
    final String key;
    /**
     * Concatenated into the log text as it is, so a null key or id appears as the word null rather
     * than failing.
     */
    final String registrationId;

    ProfilePushIdRunnable(SensorDataTracker tracker, String key, String registrationId) {
        this.tracker = tracker;
        this.key = key;
        this.registrationId = registrationId;
    }

    @Override
    public void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35248, new Class[0], void.class).isSupported) {
            NBSRunnableInstrumentation.sufRunMethod(this);
            return;
        }

        // The try keeps an exception thrown by the logger from skipping the post-run hook below.
        try {
            TrackerLogger.debug("SensorDataTracker", "profilePushId key = " + this.key + " ,registrationId = " + this.registrationId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
