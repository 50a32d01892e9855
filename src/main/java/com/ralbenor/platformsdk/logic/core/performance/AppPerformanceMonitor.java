/*
 * Keeps one eagerly built monitor instance in a private static field, reachable only from inside
 * the class, and gives it an empty list of performance tasks when it is constructed.
 */
package com.ralbenor.platformsdk.logic.core.performance;

import com.ralbenor.platformsdk.logic.core.performance.base.IBasePerformanceTask;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.ArrayList;
import java.util.List;

public class AppPerformanceMonitor {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final String tag = "AppPerformanceMonitor";
    private static final AppPerformanceMonitor instance=new AppPerformanceMonitor();
    private List<IBasePerformanceTask> tasks;

    private AppPerformanceMonitor(){
        tasks = new ArrayList<>();
    }

}
