/*
 * Declares the crash_task startup step on the main thread, after the logger, config and
 * all-services tasks. Its run only writes one info log line.
 */
package com.ralbenor.hdphone.app.tasks

import com.ralbenor.platformsdk.library.zljLaunch.StartTaskDep
import com.ralbenor.platformsdk.library.zljLaunch.start_task.library.BaseStartTask
import com.ralbenor.platformsdk.library.zljLaunch.start_task.library.ThreadDispatcher
import com.ralbenor.platformsdk.util.Logger2

/**
 * Crash模块
 */
@StartTaskDep(depdences = arrayOf(
    "logger_task",
    "config_task",
    "all_services_task"
), name = "crash_task", thread = ThreadDispatcher.MAIN)
class CrashTask : BaseStartTask() {
    override fun run() {
        // Any Exception from the log call is printed and swallowed, so run does not propagate it.
        try {
            Logger2.info("StartTaskAnnotationMgr", "InitCrashTask")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
