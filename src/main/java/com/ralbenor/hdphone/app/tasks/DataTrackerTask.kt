/*
 * Declares the data_tracker_task startup step on the main thread, listing the logger, config,
 * all-services and common-config tasks as dependences. Its run only writes one info log line.
 */
package com.ralbenor.hdphone.app.tasks

import com.ralbenor.platformsdk.library.zljLaunch.StartTaskDep
import com.ralbenor.platformsdk.library.zljLaunch.start_task.library.BaseStartTask
import com.ralbenor.platformsdk.library.zljLaunch.start_task.library.ThreadDispatcher
import com.ralbenor.platformsdk.util.Logger2

/**
 * 数据收集模块
 */
@StartTaskDep(depdences = arrayOf(
    "logger_task",
    "config_task",
    "all_services_task",
    "common_config_task"
), name = "data_tracker_task", thread = ThreadDispatcher.MAIN)
class DataTrackerTask : BaseStartTask() {
    override fun run() {
        // An Exception from logging is printed, not rethrown.
        try {
            Logger2.info("StartTaskAnnotationMgr", "InitDataTrackerTask")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
