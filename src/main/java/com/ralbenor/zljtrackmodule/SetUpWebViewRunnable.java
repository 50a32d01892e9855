/*
 * Writes the isSupportJellyBean flag captured at construction to the debug log when run. It
 * touches no WebView and makes no SDK call.
 */
package com.ralbenor.zljtrackmodule;

import com.ralbenor.zljtrackmodule.utils.TrackerLogger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

@NBSInstrumented
public class SetUpWebViewRunnable implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    final SensorDataTracker tracker;
    final boolean isSupportJellyBean;

    SetUpWebViewRunnable(SensorDataTracker tracker, boolean isSupportJellyBean) {
        this.tracker = tracker;
        this.isSupportJellyBean = isSupportJellyBean;
    }

    @Override
    public void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        // When a Robust redirect claims the call, the post-run hook still runs, so the pre and
        // post hooks stay paired.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35247, new Class[0], void.class).isSupported) {
            NBSRunnableInstrumentation.sufRunMethod(this);
            return;
        }

        // Catching here keeps a logger exception from escaping run and from skipping the post-run
        // hook.
        try {
            TrackerLogger.debug("SensorDataTracker", "setUpWebView isSupportJellyBean = " + this.isSupportJellyBean);
        } catch (Exception e) {
            e.printStackTrace();
        }
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
