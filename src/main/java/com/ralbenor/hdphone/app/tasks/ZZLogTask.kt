/*
 * Installs the global ZLog configuration at startup, with thread stack collection, a logcat
 * executor, and debug mode taken from the application flag. It runs as a main-thread task that
 * depends on the logger and all-services tasks, and it prints failures rather than propagating
 * them.
 */
package com.ralbenor.hdphone.app.tasks

import com.ralbenor.platformsdk.library.zljLaunch.StartTaskDep
import com.ralbenor.platformsdk.library.zljLaunch.start_task.library.BaseStartTask
import com.ralbenor.platformsdk.library.zljLaunch.start_task.library.ThreadDispatcher
import com.ralbenor.platformsdk.logic.core.framework.app.BaseApplication
import com.dortefen.ralsavex.support.zlog.collector.ThreadCollector
import com.dortefen.ralsavex.support.zlog.executor.LogcatExecutor
import com.dortefen.ralsavex.support.zlog.main.ZLog
import com.dortefen.ralsavex.support.zlog.main.ZLogConfig

@StartTaskDep(
    name = "zz_log_task",
    thread = ThreadDispatcher.MAIN,
    depdences = ["logger_task", "all_services_task"]
)
class ZZLogTask : BaseStartTask() {
    override fun run() {
        try {
            ZLog.setConfig(
                ZLogConfig.Builder()
                    .setStackCollector(ThreadCollector())
                    .addExecutor(LogcatExecutor())
                    .setLevel(Int.MIN_VALUE)
                    .setStackLevel(Int.MIN_VALUE)
                    .setDebug(BaseApplication.isDebug())
                    .build()
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
