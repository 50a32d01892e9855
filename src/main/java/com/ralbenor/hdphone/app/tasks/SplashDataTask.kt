/*
 * Starts the splash image fetch during app startup as a main-thread start task that depends on the
 * logger, data tracker and all-services tasks, then records that the request was issued.
 */
package com.ralbenor.hdphone.app.tasks

import com.ralbenor.hdphone.mvp.model.main.SplashDownloadManager
import com.ralbenor.platformsdk.library.zljLaunch.StartTaskDep
import com.ralbenor.platformsdk.library.zljLaunch.start_task.library.BaseStartTask
import com.ralbenor.platformsdk.library.zljLaunch.start_task.library.ThreadDispatcher

@StartTaskDep(
    name = "splash_data_task",
    thread = ThreadDispatcher.MAIN,
    depdences = ["logger_task", "data_tracker_task", "all_services_task"]
)
class SplashDataTask : BaseStartTask() {
    // Cleared once the splash data request has been started
    @Volatile
    private var pending: Boolean = true

    override fun run() {
        SplashDownloadManager.getInstance().fetchSplashImage()
        // Reached only if fetchSplashImage returns without throwing; an exception there leaves the
        // flag true.
        pending = false
    }
}
