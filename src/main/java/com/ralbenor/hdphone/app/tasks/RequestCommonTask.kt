/*
 * Fires four config requests through HttpConfigRequestHelp on the main thread once logging, HTTP
 * DNS and services are set up.
 */
package com.ralbenor.hdphone.app.tasks

import com.ralbenor.platformsdk.common.request.HttpConfigRequestHelp
import com.ralbenor.platformsdk.library.zljLaunch.StartTaskDep
import com.ralbenor.platformsdk.library.zljLaunch.start_task.library.BaseStartTask
import com.ralbenor.platformsdk.library.zljLaunch.start_task.library.ThreadDispatcher

@StartTaskDep(name = "request_common_task",
        depdences = ["logger_task", "http_dns_task", "all_services_task"], thread = ThreadDispatcher.MAIN)
class RequestCommonTask : BaseStartTask() {
    override fun run() {
        // There is no exception handling here, so if one call throws, the calls after it are not
        // made.
        HttpConfigRequestHelp.requestCommonConfig()
        HttpConfigRequestHelp.requestH5UrlCommonConfig()
        HttpConfigRequestHelp.requestEggConfig()
        HttpConfigRequestHelp.requestScreenShotConfig()
    }
}
