/*
 * Stand-in for the NBS (Tingyun) performance-monitoring SDK, which Maven does not serve. Its build
 * plugin wrote these calls into the app; here they record nothing, and the wrappers do the work that
 * they wrap.
 */
package com.networkbench.agent.impl.instrumentation;

public class NBSRunnableInspect {
    public void preRunMethod() {
    }

    public void sufRunMethod() {
    }
}
