/*
 * Callable that serializes a stored object to JSON with its owner StringUtilImpl's shared Gson
 * instance, so the work can be wrapped in a FutureTask. call delegates to toJsonString, and both
 * methods bracket their work with instrumentation hooks, so a call through call() enters the hooks
 * twice, nested.
 */
package com.ralsavex.util.impl;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.util.concurrent.Callable;

@NBSInstrumented
public class ToJsonCallable implements Callable {
    /**
     * Holds the object to serialize, of any type, not necessarily a String.
     */
    final Object jsonString;
    final StringUtilImpl owner;

    ToJsonCallable(StringUtilImpl owner, Object jsonString) {
        this.owner = owner;
        this.jsonString = jsonString;
    }

    @Override
    public Object call() throws Exception {
        NBSRunnableInstrumentation.preRunMethod(this);
        String json = toJsonString();
        NBSRunnableInstrumentation.sufRunMethod(this);
        return json;
    }

    public String toJsonString() throws Exception {
        NBSRunnableInstrumentation.preRunMethod(this);
        // Reads the package-private gson field, so this class must stay in the same package as
        // StringUtilImpl.
        String json = owner.gson.toJson(jsonString);
        NBSRunnableInstrumentation.sufRunMethod(this);
        return json;
    }

    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
}
