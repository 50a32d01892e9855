/*
 * Attaches the listener and starts the project built by StartTaskAnnotationMgr; throws
 * NullPointerException if initialize produced no project.
 */
package com.ralbenor.platformsdk.library.zljLaunch.start_task.library

object StartTaskUtils {
    fun executeTask(projectExecuteListener: OnProjectExecuteListener) {
        StartTaskAnnotationMgr.startProject!!.also { it ->
            it.setListener(
                projectExecuteListener
            )
        }
        StartTaskAnnotationMgr.startProject!!.start()
    }

}
