/*
 * Initialises ZZPrivacy with the task's context and then asks it to upload information
 * immediately, passing the debug flag. It depends on zz_log_task as well as the logger and
 * all-services tasks, and it prints exceptions, then swallows them.
 */
package com.ralbenor.hdphone.app.tasks

import com.ralbenor.platformsdk.library.zljLaunch.StartTaskDep
import com.ralbenor.platformsdk.library.zljLaunch.start_task.library.BaseStartTask
import com.ralbenor.platformsdk.library.zljLaunch.start_task.library.ThreadDispatcher
import com.ralbenor.platformsdk.logic.core.framework.app.BaseApplication
import com.ralsavex.module.privacy.ZZPrivacy

@StartTaskDep(
    name = "zz_privacy_task",
    thread = ThreadDispatcher.MAIN,
    depdences = ["logger_task", "zz_log_task", "all_services_task"]
)
class ZZPrivacyTask : BaseStartTask() {
    override fun run() {
        try {
            ZZPrivacy.init(getContext())
            ZZPrivacy.information().immediatelyUploadInformation(BaseApplication.isDebug())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
