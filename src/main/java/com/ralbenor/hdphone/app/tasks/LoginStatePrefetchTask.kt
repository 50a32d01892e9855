/*
 * Startup task that registers LoginStateForPrefetchService on an IO thread after the logger,
 * zz_log and all-services tasks have run.
 */
package com.ralbenor.hdphone.app.tasks

import com.ralbenor.hdphone.service.LoginStateForPrefetchService
import com.ralbenor.platformsdk.library.zljLaunch.StartTaskDep
import com.ralbenor.platformsdk.library.zljLaunch.start_task.library.BaseStartTask
import com.ralbenor.platformsdk.library.zljLaunch.start_task.library.ThreadDispatcher

/**
 * Runs off the main thread, so the registration must not require the UI thread.
 */
@StartTaskDep(
    name = "login_state_prefetch_task",
    depdences = ["logger_task", "zz_log_task", "all_services_task"],
    thread = ThreadDispatcher.IO
)
class LoginStatePrefetchTask : BaseStartTask() {
    override fun run() {
        LoginStateForPrefetchService.register()
    }
}
