/*
 * Stand-in for the NBS (Tingyun) performance-monitoring SDK, which Maven does not serve. Its build
 * plugin wrote these calls into the app; here they record nothing, and the wrappers do the work that
 * they wrap.
 */
package com.networkbench.agent.impl.instrumentation;

public class NBSFragmentSession {
    private static final NBSFragmentSession INSTANCE = new NBSFragmentSession();

    public static NBSFragmentSession getInstance() { return INSTANCE; }

    public static void fragmentOnCreateEnd(String name) {}
    public static void fragmentOnCreateViewBegin(Object fragment, Object container) {}
    public static void fragmentOnCreateViewBegin(String name, String className, Object container) {}
    public static void fragmentOnCreateViewEnd(Object fragment) {}
    public static void fragmentOnCreateViewEnd(String name, String className) {}
    public static void fragmentResumeBegin(Object fragment) {}
    public static void fragmentResumeEnd(Object fragment) {}
    public static void fragmentSessionResumeBegin(String name, String className) {}
    public static void fragmentSessionResumeEnd(String name, String className) {}
    public static void fragmentStartBegin(Object fragment) {}
    public static void fragmentStartEnd(Object fragment) {}
    public static void fragmentStartEnd(String name, String className) {}
    public static void setUserVisibleHint(boolean isVisibleToUser, String name) {}

    public void fragmentSessionPause(String name, Object fragmentOrVisible) {}
    public void fragmentSessionStarted(String name, String className) {}
    public void fragmentSessionStarted(String name, String className, Object fragment) {}
}
