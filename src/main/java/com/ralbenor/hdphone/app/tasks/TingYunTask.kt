/*
 * Starts TingYunUtils monitoring with the task's context, then sets the device token as its user
 * id. It runs as a main-thread start task that depends on the logger, config, all-services and
 * legao tasks.
 */
package com.ralbenor.hdphone.app.tasks

import com.ralbenor.hdphone.utils.TingYunUtils
import com.ralbenor.platformsdk.library.zljLaunch.StartTaskDep
import com.ralbenor.platformsdk.library.zljLaunch.start_task.library.BaseStartTask
import com.ralbenor.platformsdk.library.zljLaunch.start_task.library.ThreadDispatcher
import com.ralbenor.platformsdk.trackhelper.LegoTrackParamHelper

@StartTaskDep(
    name = "ting_yun_task",
    thread = ThreadDispatcher.MAIN,
    depdences = ["logger_task", "config_task", "all_services_task", "legao_task"]
)
class TingYunTask: BaseStartTask() {
    override fun run() {
        try {
            TingYunUtils.startMonitor(getContext())
            // Runs only if startMonitor did not throw; a failure in either call is printed and
            // skipped without stopping startup.
            TingYunUtils.setUserId(LegoTrackParamHelper.getDeviceToken())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
