/*
 * Copies every entry of a caller-supplied Map into a fresh JSONObject and logs the result. A null
 * map produces no log line at all. Keys are cast to String, so the map is expected to hold String
 * keys.
 */
package com.ralbenor.zljtrackmodule;

import com.ralbenor.zljtrackmodule.utils.TrackerLogger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

@NBSInstrumented
public class AddPublicParamsRunnable implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    final SensorDataTracker tracker;
    final Map params;

    AddPublicParamsRunnable(SensorDataTracker tracker, Map params) {
        this.tracker = tracker;
        this.params = params;
    }

    @Override
    public void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35244, new Class[0], void.class).isSupported) {
            NBSRunnableInstrumentation.sufRunMethod(this);
            return;
        }
        if (null != this.params) {
            JSONObject addData = new JSONObject();
            Set<String> keys = this.params.keySet();
            Iterator iterator = keys.iterator();

            while (iterator.hasNext()) {
                String key = (String) iterator.next();

                try {
                    // putOpt stores the entry only when both key and value are non-null, so a null
                    // value is dropped rather than written as JSON null. The per-entry try lets
                    // one failing value, such as a non-finite Double, be skipped while the rest
                    // are still copied.
                    addData.putOpt(key, this.params.get(key));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            TrackerLogger.debug("SensorDataTracker", "addPublicParam data : " + addData.toString());
        }
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
