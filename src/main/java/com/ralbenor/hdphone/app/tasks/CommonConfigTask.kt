/*
 * Startup task that, after logger_task, sets the AppCommonConfig initialized flag to true on the
 * main thread and logs that it ran.
 */
package com.ralbenor.hdphone.app.tasks

import com.ralbenor.platformsdk.common.AppCommonConfig
import com.ralbenor.platformsdk.library.zljLaunch.StartTaskDep
import com.ralbenor.platformsdk.library.zljLaunch.start_task.library.BaseStartTask
import com.ralbenor.platformsdk.library.zljLaunch.start_task.library.ThreadDispatcher
import com.ralbenor.platformsdk.util.Logger2
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * @Package: com.ralbenor.hdphone.app.tasks
 * @ClassName: CommonConfigTask
 * @Description:公共类配置信息设置任务
 *
 * 依赖：
 *  1. 日志任务{@LoggerTask}:需要打印日志
 *
 */
@StartTaskDep(name = "common_config_task", depdences = ["logger_task"], thread = ThreadDispatcher.MAIN, breakPrivacyCheck = true)
class CommonConfigTask : BaseStartTask() {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun run() {
        // If a patch handles run, this body is skipped and the flag is not set here, so the
        // patched code would have to set it itself.
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 885, arrayOfNulls<Class<*>>(0), Void.TYPE).isSupported) {
            return
        }
        AppCommonConfig.setInitialized(true)
        Logger2.info("StartTaskAnnotationMgr", "InitCommonConfigTask")
    }
}
