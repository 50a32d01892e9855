/*
 * Declares hotfix_task on the main thread after the logger, legao and all-services tasks. Its run
 * builds a ZZHotfixConfig from the task context cast to Application, the debug flag, a fixed tag
 * and the app channel name. It passes that config to ZZHotfix.init and then calls start3. Any
 * Exception from either step is printed and swallowed.
 */
package com.ralbenor.hdphone.app.tasks

import android.app.Application
import com.ralbenor.platformsdk.library.zljLaunch.StartTaskDep
import com.ralbenor.platformsdk.library.zljLaunch.start_task.library.BaseStartTask
import com.ralbenor.platformsdk.library.zljLaunch.start_task.library.ThreadDispatcher
import com.ralbenor.platformsdk.logic.core.framework.app.BaseApplication
import com.ralbenor.platformsdk.util.AppChannelTools
import com.ralsavex.lib.zzhotfix.ZZHotfix
import com.ralsavex.lib.zzhotfix.ZZHotfixConfig
import com.ralsavex.lib.zzhotfix.delegate.ZZHotfixBuryingPointDelegate
import com.ralsavex.lib.zzhotfix.delegate.ZZHotfixDelegateSet
import com.ralsavex.lib.zzhotfix.delegate.ZZHotfixExceptionDelegate

@StartTaskDep(
        depdences = arrayOf(
                "logger_task",
                "legao_task",
                "all_services_task"
        ),
        name = "hotfix_task",
        thread = ThreadDispatcher.MAIN
)
class HotFixTask : BaseStartTask() {
    override fun run() {
        try {
            // getContext() must be an Application instance. Otherwise the cast throws
            // ClassCastException, the catch below absorbs it, and neither init nor start3 runs.
            ZZHotfix.init(ZZHotfixConfig.Builder().setApplication(getContext() as Application).setDebug(BaseApplication.isDebug()).setTag("78").setChannel(AppChannelTools.getAppChannelName()).setDelegateSet(
                    ZZHotfixDelegateSet.Builder()
                            .setExceptionDelegate(object : ZZHotfixExceptionDelegate {
                                // The empty body discards hotfix exception reports.
                                override fun onException(message: String, throwable: Throwable?) {
                                }
                            })
                            .setBuryingPointDelegate(object : ZZHotfixBuryingPointDelegate {
                                // The empty body drops tracking events from the hotfix library.
                                override fun onBuryingPoint(pageType: String, actionType: String, params: Map<String, String>?) {
                                }
                            })
                            .build()
            ).build()
            )
            // This runs only if init returned normally, because both calls share one try block.
            ZZHotfix.start3()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
