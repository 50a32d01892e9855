/*
 * Handler that forwards each message to a BaseAction, so that action's onMessageReceived runs on
 * the thread of the looper given at construction. Every handleMessage call is bracketed by
 * networkbench runnable instrumentation calls.
 */
package com.ralbenor.hdphone.touching;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

@NBSInstrumented
public class BaseActionHandler extends Handler {
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    public static ChangeQuickRedirect changeQuickRedirect;
    final BaseAction baseAction;

    BaseActionHandler(BaseAction baseAction, Looper looper) {
        super(looper);
        this.baseAction = baseAction;
    }

    @Override
    public void handleMessage(Message msg) {
        NBSRunnableInstrumentation.preRunMethod(this);
        // If a Robust patch supports this method, the patch has already handled the message, so
        // only the instrumentation end call runs and the action is never invoked.
        if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 19805, new Class[]{Message.class}, Void.TYPE).isSupported) {
            NBSRunnableInstrumentation.sufRunMethod(this);

        } else {
            super.handleMessage(msg);
            baseAction.onMessageReceived(msg);
            NBSRunnableInstrumentation.sufRunMethod(this);

        }
    }
}
