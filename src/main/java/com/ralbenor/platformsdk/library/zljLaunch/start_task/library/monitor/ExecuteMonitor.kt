/*
 * Measures overall startup time and keeps a per-task time record. markStartTime stores the current
 * wall-clock time, and printTotalTime logs the milliseconds since then. putTaskTime files
 * durations by task name in a concurrent map. markStartTime has to be called before
 * printTotalTime: otherwise startTime is still 0, and the logged total is the whole epoch time.
 */
package com.ralbenor.platformsdk.library.zljLaunch.start_task.library.monitor

import android.util.Log
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import java.util.concurrent.ConcurrentHashMap

/**
 * 描述：记录总耗时
 */
class ExecuteMonitor {
    /**
     * Concurrent map, so tasks finishing on different threads can record without extra locking;
     * recording the same name again overwrites the earlier time.
     */
    private val taskTimes: MutableMap<String, Long> = ConcurrentHashMap()
    private var startTime: Long = 0
    private var totalTime: Long = 0

    fun putTaskTime(taskName: String, time: Long) {
        // When a Robust patch claims this method, the patched code runs and this body is skipped;
        // the other two methods use the same guard.
        if (PatchProxy.proxy(arrayOf<Any>(taskName, time), this, changeQuickRedirect,
                false, 30013, arrayOf<Class<*>>(String::class.java, java.lang.Long.TYPE),
                Void.TYPE).isSupported) {
            return
        }
        taskTimes[taskName] = time
    }

    fun printTotalTime() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect,
                false, 30015, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        // The result is kept in totalTime as well as logged, so each call overwrites it with the
        // latest elapsed value.
        totalTime = System.currentTimeMillis() - startTime
        Log.d("StartTaskAnnotationMgr", "总耗时：" + totalTime + " ms")
    }

    fun markStartTime() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect,
                false, 30014, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        startTime = System.currentTimeMillis()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
