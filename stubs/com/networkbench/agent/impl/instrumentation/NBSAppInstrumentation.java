/*
 * Stand-in for the NBS (Tingyun) performance-monitoring SDK, which Maven does not serve. Its build
 * plugin wrote these calls into the app; here they record nothing, and the wrappers do the work that
 * they wrap.
 */
package com.networkbench.agent.impl.instrumentation;

public class NBSAppInstrumentation {
    public static void activityCreateBeginIns(Object activity) {}
    public static void activityCreateEndIns() {}
    public static void activityRestartBeginIns(Object activity) {}
    public static void activityRestartEndIns() {}
    public static void activityResumeBeginIns(Object activity) {}
    public static void activityResumeEndIns() {}
    public static void activityStartBeginIns(Object activity) {}
    public static void activityStartEndIns() {}
    public static void activityStop(Object activity) {}
    public static void applicationCreateBeginIns() {}
    public static void applicationCreateEndIns() {}
    public static void attachBaseContextBeginIns(Object context) {}
    public static void attachBaseContextEndIns() {}
}
