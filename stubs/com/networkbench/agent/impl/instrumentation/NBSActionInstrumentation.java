/*
 * Stand-in for the NBS (Tingyun) performance-monitoring SDK, which Maven does not serve. Its build
 * plugin wrote these calls into the app; here they record nothing, and the wrappers do the work that
 * they wrap.
 */
package com.networkbench.agent.impl.instrumentation;

public class NBSActionInstrumentation {
    public static void onClickEventEnter(Object view) {}
    public static void onClickEventEnter(Object view, Object listener) {}
    public static void onClickEventExit() {}
    public static void onItemClickEnter(Object view, int position, Object listener) {}
    public static void onItemClickExit() {}
    public static void onItemSelectedEnter(Object view, int position) {}
    public static void onItemSelectedExit() {}
    public static void onKeyDownAction(int keyCode) {}
    public static void onLongClickEventEnter(Object view) {}
    public static void onLongClickEventEnter(Object view, Object listener) {}
    public static void onLongClickEventExit() {}
    public static void onOptionsItemSelectedEnter(Object item) {}
    public static void onOptionsItemSelectedExit() {}
    public static void onPageSelectedEnter(int position, Object listener) {}
    public static void onPageSelectedExit() {}
    public static void setRowTagForList(Object holder, int position) {}
}
