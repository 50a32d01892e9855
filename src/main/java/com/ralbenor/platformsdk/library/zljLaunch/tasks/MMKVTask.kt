/*
 * Registers a startup task that its annotation schedules on the main thread after logger_task. The
 * task initializes MMKV storage under the app's files directory and then logs that it ran.
 */
package com.ralbenor.platformsdk.library.zljLaunch.tasks

import com.ralbenor.platformsdk.library.zljLaunch.StartTaskDep
import com.ralbenor.platformsdk.library.zljLaunch.start_task.library.BaseStartTask
import com.ralbenor.platformsdk.library.zljLaunch.start_task.library.ThreadDispatcher
import com.ralbenor.platformsdk.util.Logger2
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.tencent.mmkv.MMKV
import java.io.File

/**
 * 初始化
 */
@StartTaskDep(
    name = "mmkv_task", thread = ThreadDispatcher.MAIN,breakPrivacyCheck = true,depdences = ["logger_task"]
)
class MMKVTask : BaseStartTask() {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

    }
    override fun run() {
        // When the Robust proxy reports the call as supported, run returns here, so neither MMKV
        // initialization nor the log line happens.
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 24101, arrayOfNulls<Class<*>>(0), Void.TYPE).isSupported) {
            return
        }
        // MMKV storage lives in <filesDir>/zljmmkv
        MMKV.initialize(getContext().filesDir.absolutePath + File.separator + "zljmmkv")
        Logger2.log("StartTaskAnnotationMgr", "InitMMkVTask")
    }
}
