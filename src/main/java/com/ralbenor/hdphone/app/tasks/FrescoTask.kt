/*
 * Declares fresco_task on the main thread after the logger and legao tasks. Its run initializes
 * Fresco with the application singleton rather than the task's own context.
 */
package com.ralbenor.hdphone.app.tasks

import com.facebook.drawee.backends.pipeline.Fresco
import com.ralbenor.platformsdk.library.zljLaunch.StartTaskDep
import com.ralbenor.platformsdk.library.zljLaunch.start_task.library.BaseStartTask
import com.ralbenor.platformsdk.library.zljLaunch.start_task.library.ThreadDispatcher
import com.ralbenor.platformsdk.logic.core.framework.app.BaseApplication

@StartTaskDep(
    depdences = arrayOf(
        "logger_task", "legao_task"
    ),
    name = "fresco_task",
    thread = ThreadDispatcher.MAIN
)
class FrescoTask : BaseStartTask() {
    override fun run() {
        // This call is not wrapped in try/catch, so an initialization failure leaves run.
        Fresco.initialize(BaseApplication.getInstance())
    }
}
