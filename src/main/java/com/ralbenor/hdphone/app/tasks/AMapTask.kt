/*
 * Runs at startup on the IO thread, after the logger and services tasks, to tell the AMap location
 * SDK that the privacy notice was shown and accepted; any exception is printed and swallowed so
 * startup continues.
 */
package com.ralbenor.hdphone.app.tasks

import com.amap.api.location.AMapLocationClient
import com.ralbenor.platformsdk.library.zljLaunch.StartTaskDep
import com.ralbenor.platformsdk.library.zljLaunch.start_task.library.BaseStartTask
import com.ralbenor.platformsdk.library.zljLaunch.start_task.library.ThreadDispatcher

/**
 * fql_pay_task lists amap_task by this name, so renaming it breaks that ordering.
 */
@StartTaskDep(depdences = ["logger_task", "all_services_task"], name = "amap_task", thread = ThreadDispatcher.IO)
class AMapTask : BaseStartTask() {
    override fun run() {
        try {
            //合规使用前，隐私联网 true
            AMapLocationClient.updatePrivacyShow(context, true,true)
            //合规使用前，隐私联网开关，非开发者提供，不用时候时 false
            AMapLocationClient.updatePrivacyAgree(context, true)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
