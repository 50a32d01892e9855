/*
 * Activity that forwards its creation to GTServiceManager, logs the outcome through PushLogTrace
 * and reports lifecycle timings to the NBS instrumentation. onCreate opens a trace and closes it
 * with activityCreateEndIns. Restart, resume and start wrap the superclass call in begin and end
 * calls, and onStop notifies the state monitor.
 */
package com.ralsavex.module.push.getui;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;

import com.igexin.sdk.GTServiceManager;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.ralsavex.module.push.core.PushLogTrace;

@Deprecated
@NBSInstrumented
public class GTPushActivity extends Activity {
    public NBSTraceUnit _nbs_trace;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        // Both trace calls use a tag built from these bytes with the platform default charset.
        final byte[] prefix = new byte[] {0x77,0x61,0x6b,0x65,0x5f,0x75,0x70,0x5f,0x62,0x79,0x5f,0x67,0x74};
        try {
            GTServiceManager.getInstance().onActivityCreate(this);
            // Success is logged as a new Exception carrying success, so both outcomes go through
            // the same httpTrace call shape.
            PushLogTrace.httpTrace(new String(prefix), new Exception("success"));
        } catch (Throwable t) {
            PushLogTrace.httpTrace(new String(prefix), t);
            t.printStackTrace();
        }
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

}
