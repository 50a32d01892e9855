/*
 * Declares http_dns_task on the main thread after the logger, all-services, zz_log and legao
 * tasks. Its run initializes HttpDnsService with the application singleton and a default HostData.
 * Any Exception is printed and swallowed.
 */
package com.ralbenor.hdphone.app.tasks

import com.ralbenor.platformsdk.library.zljLaunch.StartTaskDep
import com.ralbenor.platformsdk.library.zljLaunch.start_task.library.BaseStartTask
import com.ralbenor.platformsdk.library.zljLaunch.start_task.library.ThreadDispatcher
import com.ralbenor.platformsdk.logic.core.framework.app.BaseApplication
import com.ralsavex.module.httpdns.host.vo.HostData
import com.ralsavex.module.httpdns.service.HttpDnsService
import com.ralsavex.module.httpdns.service.HttpDnsServiceInitConfig

/**
 * finance_screenshot_task lists this task's name among its dependences.
 */
@StartTaskDep(
    depdences = arrayOf(
        "logger_task",
        "all_services_task",
        "zz_log_task",
        "legao_task"
    ),
    name = "http_dns_task",
    thread = ThreadDispatcher.MAIN
)
class HttpDnsTask : BaseStartTask() {
    override fun run() {
        try {
            // HostData.Builder is built without any setter call, so the default host data is
            // whatever that builder produces on its own.
            HttpDnsService.init(
                HttpDnsServiceInitConfig.Builder(BaseApplication.getInstance())
                    .setDefaultHostData(
                        HostData.Builder()
                            .build()
                    )
                    .build()
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
