/*
 * Startup task that sets up media uploads on the main thread by giving UploadManager a PPU-based
 * authentication config.
 */
package com.ralbenor.hdphone.app.tasks

import com.ralbenor.platformsdk.library.zljLaunch.StartTaskDep
import com.ralbenor.platformsdk.library.zljLaunch.start_task.library.BaseStartTask
import com.ralbenor.platformsdk.library.zljLaunch.start_task.library.ThreadDispatcher
import com.ralsavex.module.media.upload.base.UploadAuthConfig
import com.ralsavex.module.media.upload.base.UploadManager

/**
 * Ordered after zz_retrofit_task, so that task has finished before UploadManager is initialised.
 */
@StartTaskDep(depdences = ["zz_retrofit_task"],
    name = "media_upload_task",
    thread = ThreadDispatcher.MAIN)
class MediaUploadTask : BaseStartTask() {
    override fun run() {
        // 图片资源初始化
        UploadManager.init(UploadAuthConfig.PpuAuth("YOUR_UPLOAD_APP_KEY"))
    }
}
