/*
 * A Handler bound to the given Looper; it only creates an NBSRunnableInspect in a transient public
 * field and adds no message handling.
 */
package com.ralbenor.module_content.mvp.view.detail.helper;

import android.os.Handler;
import android.os.Looper;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;

@NBSInstrumented
public class CurHandle extends Handler {
    public transient NBSRunnableInspect nbsHandler;

    public CurHandle(Looper looper) {
        super(looper);
        nbsHandler = new NBSRunnableInspect();
    }
}
