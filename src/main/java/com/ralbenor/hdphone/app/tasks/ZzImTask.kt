/*
 * Initialises the IM helper at startup with a listener that supplies the task's context and the
 * application debug flag, then calls unregisterUniversalNotify on the same helper. It depends on
 * the logger, zz_log_task and all-services tasks and has no exception handling.
 */
package com.ralbenor.hdphone.app.tasks

import android.content.Context
import com.ralbenor.platformsdk.im_module.ZljImHelper
import com.ralbenor.platformsdk.im_module.ZljImParamListener
import com.ralbenor.platformsdk.library.zljLaunch.StartTaskDep
import com.ralbenor.platformsdk.library.zljLaunch.start_task.library.BaseStartTask
import com.ralbenor.platformsdk.library.zljLaunch.start_task.library.ThreadDispatcher
import com.ralbenor.platformsdk.logic.core.framework.app.BaseApplication

@StartTaskDep(
    name = "zz_im_task",
    thread = ThreadDispatcher.MAIN,
    depdences = ["logger_task", "zz_log_task", "all_services_task"]
)
class ZzImTask : BaseStartTask() {
    override fun run() {
        ZljImHelper.getInstance().initIm(
            object : ZljImParamListener {
                override fun getContext(): Context {
                    // The qualified this is required, because inside the anonymous object a bare
                    // getContext() would resolve to the listener's own method and recurse.
                    return this@ZzImTask.getContext()
                }

                override fun isDebug(): Boolean {
                    return BaseApplication.isDebug()
                }
            })
        // Runs only after initIm has returned, on the same singleton instance.
        ZljImHelper.getInstance().unregisterUniversalNotify()
    }
}
