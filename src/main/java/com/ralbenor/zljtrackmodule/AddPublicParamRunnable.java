/*
 * A deferred task that turns one key/value pair into a single-entry JSONObject through the
 * tracker's buildSingleJson and writes it to the debug log under the SensorDataTracker tag. As in
 * the other runnables here, run sits between the instrumentation agent's pre-run and post-run
 * hooks. A Robust redirect that claims the method replaces the body.
 */
package com.ralbenor.zljtrackmodule;

import com.ralbenor.zljtrackmodule.utils.TrackerLogger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import org.json.JSONObject;

@NBSInstrumented
public class AddPublicParamRunnable implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    final SensorDataTracker tracker;
    final String key;
    final String value;

    AddPublicParamRunnable(SensorDataTracker tracker, String key, String value) {
        this.tracker = tracker;
        this.key = key;
        this.value = value;
    }

    @Override
    public void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        // When the redirect reports isSupported, the post-run hook is still called before
        // returning, so the two hooks stay paired.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35245, new Class[0], void.class).isSupported) {
            NBSRunnableInstrumentation.sufRunMethod(this);
            return;
        }
        try {
            // buildSingleJson returns an empty object for a null key or value, so the log line
            // then shows {} rather than failing.
            JSONObject addData = this.tracker.buildSingleJson(this.key, this.value);
            TrackerLogger.debug("SensorDataTracker", "addPublicParam " + addData.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
