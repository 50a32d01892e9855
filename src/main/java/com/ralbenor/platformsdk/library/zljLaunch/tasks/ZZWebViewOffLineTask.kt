/*
 * Initializes the web offline resource module as a startup task, declared for the main thread with
 * a dependency on logger_task and flagged with breakPrivacyCheck. The init parameters use the
 * application context, turn off built-in offline packages and take the debug flag from
 * BaseApplication. The module's callbacks come back through this class: log lines and exceptions
 * go to Logger2, and tracking events are both logged and forwarded to a LegoManager tracker. Any
 * exception during init is caught and printed, so startup goes on.
 */
package com.ralbenor.platformsdk.library.zljLaunch.tasks

import com.ralbenor.platformsdk.library.zljLaunch.StartTaskDep
import com.ralbenor.platformsdk.library.zljLaunch.start_task.library.BaseStartTask
import com.ralbenor.platformsdk.library.zljLaunch.start_task.library.ThreadDispatcher
import com.ralbenor.platformsdk.logic.core.framework.app.BaseApplication
import com.ralbenor.platformsdk.util.Logger2
import com.ralsavex.module.zzwebresource.ZZWebResource
import com.ralsavex.module.zzwebresource.common.interfaces.ILogCatcher
import com.ralsavex.module.zzwebresource.config.GlobalConfig
import com.ralsavex.module.zzwebresource.config.InitParams
import com.ralsavex.zljlego.track.LegoManager

/**
 * web离线包初始化task
 */
@StartTaskDep(name = "zz_webview_offline_task", thread = ThreadDispatcher.MAIN,
    depdences = ["logger_task"], breakPrivacyCheck = true)
class ZZWebViewOffLineTask : BaseStartTask() {
    override fun run() {
        // Failures are swallowed here, so a broken offline module does not stop app startup.
        try {
            ZZWebResource.init(InitParams.create()
                .context(context.applicationContext)
                .enableBuildInOfflinePackage(false)
                .appId(GlobalConfig.AppId.WELBELIX)
                .debug(BaseApplication.isDebug())
                .buryingPointCatcher { pageType, actionType, params ->
                    reportBuryingPoint(
                        pageType,
                        actionType,
                        params
                    )
                }
                .exceptionCatcher { tag, throwable -> reportException(tag, throwable) }
                .logCatcher(object : ILogCatcher {
                    // Each callback forwards to the Logger2 method of the same level, prefixing
                    // the tag with a level letter.
                    override fun onCatchDebugLog(tag: String, msg: String) {
                        Logger2.debug("日志捕获d[$tag]", msg)
                    }

                    override fun onCatchInfoLog(tag: String, msg: String) {
                        Logger2.info("日志捕获i[$tag]", msg)
                    }

                    override fun onCatchWarnLog(tag: String, msg: String) {
                        Logger2.warn("日志捕获w[$tag]", msg)
                    }

                    override fun onCatchErrorLog(tag: String, msg: String) {
                        Logger2.error("日志捕获e[$tag]", msg)
                    }

                    override fun onCatchWarnLog(tag: String, msg: String, tr: Throwable) {
                        Logger2.warn("日志捕获w[$tag]", msg, tr)
                    }

                    override fun onCatchErrorLog(tag: String, msg: String, tr: Throwable) {
                        Logger2.error("日志捕获e[$tag]", msg, tr)
                    }
                })

                .build())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    companion object {
        /**
         * Exceptions are logged as warnings; the module tag is passed as the message, and the
         * throwable may be null.
         */
        private fun reportException(tag: String, throwable: Throwable?) {
            Logger2.warn("异常捕获", tag, throwable)
        }

        private fun reportBuryingPoint(
            pageType: String,
            actionType: String,
            params: Map<*, *>?
        ) {
            // A null params map prints as empty, e.g. pageType=home actionType=click params=.
            val format = String.format(
                "pageType=%s actionType=%s params=%s", pageType,
                actionType, params?.toString() ?: ""
            )
            Logger2.info("埋点捕获", format)
            // Keys and values are turned into strings, so a null value arrives as the text "null";
            // a null map passes null to addParams.
            LegoManager.getInstance().createTracker().setActionType(actionType).setPageType(pageType)
                .addParams(params?.entries?.associate { it.key.toString() to it.value.toString() }).track()
        }
    }
}
