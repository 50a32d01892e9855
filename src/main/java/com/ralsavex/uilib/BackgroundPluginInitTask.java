/*
 * Wraps a plugin's init FutureTask so it can be submitted as a Callable. call runs the task on the
 * calling thread and reads its Boolean result, turning false into an IllegalStateException that
 * names the plugin. Each method is bracketed by instrumentation hooks before and after its work.
 */
package com.ralsavex.uilib;

import android.util.Log;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

@NBSInstrumented
public class BackgroundPluginInitTask implements Callable
{
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    final FutureTask task;
    final String name;

    BackgroundPluginInitTask(FutureTask task, String name) {
        this.task = task;
        this.name = name;
    }

    @Override
    public Object call() throws Exception {
        NBSRunnableInstrumentation.preRunMethod(this);
        Boolean result = runTask();
        NBSRunnableInstrumentation.sufRunMethod(this);
        return result;
    }

    /**
     * task.run() executes the init on this thread, so get() then returns the stored result without
     * blocking. A null result would fail when unboxed.
     */
    public Boolean runTask() throws Exception {
        NBSRunnableInstrumentation.preRunMethod(this);
        task.run();
        if (!(Boolean) task.get()) {
            IllegalStateException e = new IllegalStateException("初始化失败plugin:" + name);
            // The after-hook runs before the throw so that it still pairs with the pre-hook on
            // failure.
            NBSRunnableInstrumentation.sufRunMethod(this);
            throw e;
        }
        Log.d("testzds", "bgPlugins" + name + " hasSuccess");
        Boolean result = Boolean.TRUE;
        NBSRunnableInstrumentation.sufRunMethod(this);
        return result;
    }
}
