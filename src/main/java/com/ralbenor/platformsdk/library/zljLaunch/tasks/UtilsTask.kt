/*
 * Initializes several utility libraries with the Application on the main thread after logger_task,
 * then registers the network-change listener. All steps run in a fixed order inside one try, so if
 * one throws, the ones after it are skipped and the exception is only printed.
 */
package com.ralbenor.platformsdk.library.zljLaunch.tasks

import android.app.Application
import com.hdphone.zljutils.ZljUtils
import com.ralbenor.platformsdk.library.zljLaunch.StartTaskDep
import com.ralbenor.platformsdk.library.zljLaunch.start_task.library.BaseStartTask
import com.ralbenor.platformsdk.library.zljLaunch.start_task.library.ThreadDispatcher
import com.ralbenor.platformsdk.util.NetworkChangeUtil
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ralsavex.module.coreutils.Utils

/**
 * 名称：UtilsTask
 */
@StartTaskDep(
    name = "utils_task",
    depdences = ["logger_task"],
    thread = ThreadDispatcher.MAIN,
    breakPrivacyCheck = true
)
class UtilsTask: BaseStartTask() {

    companion object {
        @kotlin.jvm.JvmField
        @org.jetbrains.annotations.Nullable
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun run() {
        // If a Robust patch claims run, none of the utilities are initialised here.
        if (PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                30033,
                arrayOf<Class<*>>(),
                Void.TYPE
            ).isSupported
        ) {
            return
        }

        try {
            // Casts context itself, unlike RouterTask's applicationContext; if the task context is
            // not the Application, the cast throws and every step below is skipped.
            val application: Application = context as Application
            //区分不同folder包下工具类
            ZljUtils.init(application)
            Utils.getInstance().setApplication(application)
            // Fully qualified so it does not clash with the imported
            // com.ralsavex.module.coreutils.Utils on the previous line.
            com.ralsavex.util.Utils.getInstance().init(application)
            // Registration comes last, after all the utility singletons have their Application.
            NetworkChangeUtil.getInstance().register()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
