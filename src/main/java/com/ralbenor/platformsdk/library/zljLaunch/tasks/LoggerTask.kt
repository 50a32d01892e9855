/*
 * Root startup task: it declares no dependencies, and every other task shown lists logger_task in
 * depdences, so it runs before them on the main thread. It initializes the platform SDK's logging
 * through PlatformSdkConfig, timed by MethodWrapper.measure. The settings are the app's version
 * name, the debug flag from BaseApplication, and a tag taken from GlobalConfig's log file setting.
 */
package com.ralbenor.platformsdk.library.zljLaunch.tasks

import com.ralbenor.platformsdk.common.GlobalConfig
import com.ralbenor.platformsdk.library.zljLaunch.StartTaskDep
import com.ralbenor.platformsdk.library.zljLaunch.start_task.library.BaseStartTask
import com.ralbenor.platformsdk.library.zljLaunch.start_task.library.ThreadDispatcher
import com.ralbenor.platformsdk.logic.core.framework.app.BaseApplication
import com.ralbenor.platformsdk.logic.core.http.PlatformSdkConfig
import com.ralbenor.platformsdk.util.AppConfigUtils
import com.ralbenor.platformsdk.util.MethodWrapper
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 名称：LoggerTask
 * 描述：初始化日志必须处于最前面
 */
@StartTaskDep(
    name = "logger_task",
    thread = ThreadDispatcher.MAIN,
    breakPrivacyCheck = true
)
class LoggerTask: BaseStartTask() {

    companion object {
        @kotlin.jvm.JvmField
        @org.jetbrains.annotations.Nullable
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Lives in the companion object and receives the task so it can read the task's context;
         * its own guard lets a patch replace only this initialisation.
         */
        private fun initPlatformSdk(task: LoggerTask) {
            if (PatchProxy.proxy(
                    arrayOf<Any>(task),
                    null,
                    changeQuickRedirect,
                    true,
                    30024,
                    arrayOf<Class<*>>(LoggerTask::class.java),
                    Void.TYPE
                ).isSupported
            ) {
                return
            }

            // The builder is handed over unbuilt; PlatformSdkConfig.init receives it together with
            // the task context.
            PlatformSdkConfig.init(
                task.context, PlatformSdkConfig.Builder()
                    .setVersion(AppConfigUtils.getVersionName(task.context))
                    .setDebug(BaseApplication.isDebug())
                    .setTag(GlobalConfig.AppDirConfig.logFile)
            )
        }
    }

    override fun run() {
        // If a Robust patch claims run, the patched code runs instead and the SDK is not
        // initialised here.
        if (PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                30023,
                arrayOf<Class<*>>(),
                Void.TYPE
            ).isSupported
        ) {
            return
        }

        MethodWrapper.measure("StartTaskAnnotationMgr PlatformSdkConfig method") { initPlatformSdk(this) }
    }
}
