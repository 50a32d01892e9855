/*
 * Initializes ARouter with the Application, on the main thread once logger_task has run. The
 * Application comes from the task context's applicationContext. Any failure, including a failed
 * cast, is printed instead of stopping startup. The log line is written only when initialisation
 * succeeds.
 */
package com.ralbenor.platformsdk.library.zljLaunch.tasks

import android.app.Application
import com.alibaba.android.arouter.launcher.ARouter
import com.ralbenor.platformsdk.library.zljLaunch.StartTaskDep
import com.ralbenor.platformsdk.library.zljLaunch.start_task.library.BaseStartTask
import com.ralbenor.platformsdk.library.zljLaunch.start_task.library.ThreadDispatcher
import com.ralbenor.platformsdk.util.Logger2
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 名称：RouterTask
 * 描述：路由，不能快于logger
 */
@StartTaskDep(
    name = "router_task",
    depdences = ["logger_task"],
    thread = ThreadDispatcher.MAIN,
    breakPrivacyCheck = true
)
class RouterTask: BaseStartTask() {

    companion object {
        @kotlin.jvm.JvmField
        @org.jetbrains.annotations.Nullable
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
    override fun run() {
        // If a Robust patch claims run, ARouter is not initialised here.
        if (PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                30028,
                arrayOf<Class<*>>(),
                Void.TYPE
            ).isSupported
        ) {
            return
        }

        try {
            // Casting applicationContext rather than context itself yields the Application even
            // when the task context is some other Context of this app.
            val application: Application = context.applicationContext as Application
            ARouter.init(application)
            Logger2.info("StartTaskAnnotationMgr", "InitRouterTask")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
