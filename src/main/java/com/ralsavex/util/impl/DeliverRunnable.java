/*
 * Runs a FutureTask through WorkerRunner.runAndDeliver and forwards its result to an optional
 * IResult callback. When isMain is set, the result is re-posted to ThreadUtilImpl's main-looper
 * Handler before the callback runs. Otherwise the callback runs on whichever thread WorkerRunner
 * delivers on.
 */
package com.ralsavex.util.impl;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;
import com.ralsavex.util.interf.IResult;

import java.util.concurrent.FutureTask;

@NBSInstrumented
public class DeliverRunnable implements Runnable {
    final ThreadUtilImpl owner;
    final FutureTask task;
    final boolean isMain;
    /**
     * May be null: the task still runs, and its result is dropped.
     */
    final IResult resultCall;
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

    DeliverRunnable(ThreadUtilImpl owner, FutureTask task, boolean isMain, IResult resultCall) {
        this.owner = owner;
        this.task = task;
        this.isMain = isMain;
        this.resultCall = resultCall;
    }

    @Override
    public void run() {
        // The pre/sufRunMethod pair brackets the whole body for the instrumentation agent, so
        // sufRunMethod runs only after runAndDeliver returns.
        NBSRunnableInstrumentation.preRunMethod(this);
        WorkerRunner.runAndDeliver(task, new IResult() {
            @Override
            public void onComplete(final Object result) {
                // Posting through mainHandler puts the callback on the main looper even when
                // runAndDeliver ran the task synchronously on a worker thread.
                if (isMain) {
                    ThreadUtilImpl.mainHandler.post(new Runnable() {
                        public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                        @Override
                        public void run() {
                            NBSRunnableInstrumentation.preRunMethod(this);
                            if (resultCall != null) {
                                resultCall.onComplete(result);
                            }
                            NBSRunnableInstrumentation.sufRunMethod(this);
                        }

                    });
                } else {
                    if (resultCall != null) {
                        resultCall.onComplete(result);
                    }
                }
            }

        });
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
