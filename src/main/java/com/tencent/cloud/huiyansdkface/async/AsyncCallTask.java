/*
 * Runs a Callable on whatever thread executes this Runnable, then posts the result to the
 * dispatcher's main-looper handler, where the optional callback receives it. A failing call prints
 * its stack trace and hands null to the callback instead of an exception.
 */
package com.tencent.cloud.huiyansdkface.async;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.util.concurrent.Callable;

@NBSInstrumented
public class AsyncCallTask implements Runnable{
    /**
     * Per-runnable instrumentation handle; preRunMethod and sufRunMethod bracket the body of run
     * with it.
     */
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    final Callable task;
    final ThreadDispatcher2.Callback2 callback;
    final ThreadDispatcher2 dispatcher;


    AsyncCallTask(ThreadDispatcher2 dispatcher, Callable task, ThreadDispatcher2.Callback2 callback) {
        this.dispatcher = dispatcher;
        this.task = task;
        this.callback = callback;
    }

    @Override
    public void run() {
        NBSRunnableInstrumentation.preRunMethod(this);

        //task执行在线程中
        Object result = null;
        // A failing task does not stop delivery: result stays null, so the callback still runs,
        // with null.
        try {
            result = task.call();
        } catch (Exception e) {
            e.printStackTrace();
        }

        //回调在主线程中
        final Object finalResult = result;
        // Posting only queues the callback; it runs later on the main thread, after this run has
        // returned.
        dispatcher.mainHandler.post(new Runnable() {
            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

            @Override
            public void run() {
                NBSRunnableInstrumentation.preRunMethod(this);
                // With a null callback the task runs only for its side effects.
                if(null != callback) {
                    // Catching here keeps a throwing callback from escaping into the main looper.
                    try {
                        callback.callback(finalResult);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                NBSRunnableInstrumentation.sufRunMethod(this);
            }
        });

        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
