/*
 * Initialises TencentVerificationEntrance with the task's context as a main-thread start task that
 * depends on the logger and all-services tasks, printing and swallowing any exception so startup
 * carries on.
 */
package com.ralbenor.hdphone.app.tasks

import com.ralbenor.module_login.utils.tencent.manager.TencentVerificationEntrance
import com.ralbenor.platformsdk.library.zljLaunch.StartTaskDep
import com.ralbenor.platformsdk.library.zljLaunch.start_task.library.BaseStartTask
import com.ralbenor.platformsdk.library.zljLaunch.start_task.library.ThreadDispatcher

@StartTaskDep(
    name = "tencent_one_key_login_task",
    thread = ThreadDispatcher.MAIN,
    depdences = ["logger_task", "all_services_task"]
)
class TencentOneKeyLoginTask : BaseStartTask() {
    override fun run() {
        try {
            TencentVerificationEntrance.init3(getContext())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
