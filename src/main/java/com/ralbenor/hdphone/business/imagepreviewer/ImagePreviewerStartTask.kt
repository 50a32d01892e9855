/*
 * Startup task that runs on the main thread once the five listed tasks are done. It initializes
 * ZZFileTransfer with the task's context and turns on ZZFileTransfer's debug mode.
 */
package com.ralbenor.hdphone.business.imagepreviewer

import com.ralbenor.platformsdk.library.zljLaunch.StartTaskDep
import com.ralbenor.platformsdk.library.zljLaunch.start_task.library.BaseStartTask
import com.ralbenor.platformsdk.library.zljLaunch.start_task.library.ThreadDispatcher
import com.ralsavex.module.filetransfer.ZZFileTransfer

@StartTaskDep(
    breakPrivacyCheck = false,
    name = "browser_luxury_image_task",
    thread = ThreadDispatcher.MAIN,
    depdences = ["utils_task", "zz_retrofit_task", "fresco_task", "zz_router_task", "all_services_task"]
)
class ImagePreviewerStartTask : BaseStartTask() {
    override fun run() {
        ZZFileTransfer.init(getContext())
        ZZFileTransfer.setDebug(true)
    }
}
