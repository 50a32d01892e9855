/*
 * Tells the Tencent QQ SDK that permission has been granted, on an IO thread after logger_task and
 * all_services_task.
 */
package com.ralbenor.hdphone.app.tasks

import com.ralbenor.platformsdk.library.zljLaunch.StartTaskDep
import com.ralbenor.platformsdk.library.zljLaunch.start_task.library.BaseStartTask
import com.ralbenor.platformsdk.library.zljLaunch.start_task.library.ThreadDispatcher
import com.ralbenor.platformsdk.util.Logger2
import com.tencent.tauth.Tencent

@StartTaskDep(name = "qq_task",
        depdences = ["logger_task", "all_services_task"], thread = ThreadDispatcher.IO)
class QQTask : BaseStartTask() {
    override fun run() {
        try {
            // The two log lines bracket the call, so a missing second line means
            // setIsPermissionGranted threw.
            Logger2.debug("StartTaskAnnotationMgr", "初始化 1 ")
            Tencent.setIsPermissionGranted(true)
            Logger2.debug("StartTaskAnnotationMgr", "初始化 2 ")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
