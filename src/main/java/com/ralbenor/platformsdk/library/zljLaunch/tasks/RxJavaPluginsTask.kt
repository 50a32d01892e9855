/*
 * Installs a global RxJava error handler on the main thread after logger_task, so errors RxJava
 * cannot deliver to a subscriber are logged through Logger2. run builds a logging function and
 * registers a handler that passes each Throwable to invokeFunction. invokeFunction has its own
 * patch guard, so a patch can change how errors are handled without touching run.
 */
package com.ralbenor.platformsdk.library.zljLaunch.tasks

import com.ralbenor.platformsdk.library.zljLaunch.StartTaskDep
import com.ralbenor.platformsdk.library.zljLaunch.start_task.library.BaseStartTask
import com.ralbenor.platformsdk.library.zljLaunch.start_task.library.ThreadDispatcher
import com.ralbenor.platformsdk.util.Logger2
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.plugins.RxJavaPlugins
import kotlin.jvm.functions.Function1

/**
 * 名称：RxJavaPluginsTask
 */
@StartTaskDep(
    name = "rxjava_plugins_task",
    depdences = ["logger_task"],
    thread = ThreadDispatcher.MAIN,
    breakPrivacyCheck = true
)
class RxJavaPluginsTask: BaseStartTask() {

    companion object {
        @kotlin.jvm.JvmField
        @org.jetbrains.annotations.Nullable
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Applies the given function to the error; being a separate method, it can be replaced by
         * a patch for each error individually.
         */
        private fun invokeFunction(function: (Throwable) -> Unit, o: Throwable) {
            if (PatchProxy.proxy(
                    arrayOf<Any>(function, o),
                    null,
                    changeQuickRedirect,
                    true,
                    30030,
                    arrayOf<Class<*>>(
                        Function1::class.java,
                        Any::class.java
                    ),
                    Void.TYPE
                ).isSupported
            ) {
                return
            }

            function.invoke(o)
        }
    }

    override fun run() {
        // If a Robust patch claims run, no handler is installed here.
        if (PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                30029,
                arrayOf<Class<*>>(),
                Void.TYPE
            ).isSupported
        ) {
            return
        }

        try {
            // Every error is logged under the tag StartTaskAnnotationMgr with the message onCreate
            // and the throwable attached.
            val function: (Throwable) -> Unit = { e ->
                Logger2.error("StartTaskAnnotationMgr", "onCreate", e)
            }

            // RxJavaPlugins holds a single error handler, so this call replaces any handler that
            // was set before it.
            RxJavaPlugins.setErrorHandler { o -> invokeFunction(function, o) }
            Logger2.info("StartTaskAnnotationMgr", "InitRxJavaPluginsTask")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
