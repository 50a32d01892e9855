/*
 * A Runnable that shuts down the given executor when run, with instrumentation hooks before and
 * after the call.
 */
package com.ralsavex.uilib;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.util.concurrent.ExecutorService;

@NBSInstrumented
public class PoolShutdownRunnable implements Runnable
{
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    final ExecutorService singleThreadPool;

    PoolShutdownRunnable(ExecutorService singleThreadPool) {
        this.singleThreadPool = singleThreadPool;
    }

    @Override
    public void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        // shutdown() lets tasks already submitted finish but rejects new ones, and it returns
        // without waiting for them.
        singleThreadPool.shutdown();
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
