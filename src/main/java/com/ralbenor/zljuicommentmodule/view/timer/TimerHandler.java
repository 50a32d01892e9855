/*
 * Moves a TimerView's endTime forward on a repeating schedule. Each message adds to the time,
 * redraws the view and reposts the same message code, so one message starts a loop. The loop runs
 * until the view removes the pending messages.
 */
package com.ralbenor.zljuicommentmodule.view.timer;

import android.os.Handler;
import android.os.Message;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

@NBSInstrumented
public class TimerHandler extends Handler {
    public static ChangeQuickRedirect changeQuickRedirect;
    public transient NBSRunnableInspect nbsHandler;
    final TimerView timerView;

    /**
     * Package-private; TimerView creates it with itself as the target.
     */
    TimerHandler(TimerView timerView) {
        this.nbsHandler = new NBSRunnableInspect();
        this.timerView = timerView;
    }

    @Override
    public void handleMessage(Message msg) {
        // Each exit path ends with sufRunMethod, so every preRunMethod call is paired.
        NBSRunnableInstrumentation.preRunMethod(this);
        if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 37223, new Class[]{Message.class}, Void.TYPE).isSupported) {
            NBSRunnableInstrumentation.sufRunMethod(this);
            return;
        }
        super.handleMessage(msg);
        switch (msg.what) {
            // Hundredths mode adds 10 ms every 10 ms.
            case 0:
                timerView.endTime += 10;
                timerView.invalidate();
                // Reposts through the view's handler field, which TimerView sets to this instance.
                timerView.handler.sendEmptyMessageDelayed(0, 10);
                break;
            case 1:
                // Seconds mode truncates to a whole second, then adds one. For example, 12345
                // becomes 12000, then 13000, so a prior hundredths count snaps to a second
                // boundary.
                timerView.endTime = timerView.endTime / 1000;
                timerView.endTime = timerView.endTime * 1000;
                timerView.endTime += 1000;
                timerView.invalidate();
                timerView.handler.sendEmptyMessageDelayed(1, 1000);
                break;
        }
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
