/*
 * Declares dialog_manager_task, dispatched to the IO thread after the logger and all-services
 * tasks. Its run hands the task's context to init on the InformationCenterManager singleton.
 */
package com.ralbenor.hdphone.app.tasks

import com.ralbenor.hdphone.imformationcenter.manager.InformationCenterManager
import com.ralbenor.platformsdk.library.zljLaunch.StartTaskDep
import com.ralbenor.platformsdk.library.zljLaunch.start_task.library.BaseStartTask
import com.ralbenor.platformsdk.library.zljLaunch.start_task.library.ThreadDispatcher

/**
 * 异步初始化消息收发处理模块
 * <p>
 * 依赖log、服务初始化
 *
 */
@StartTaskDep(
    depdences = arrayOf(
        "logger_task",
        "all_services_task"
    ),
    name = "dialog_manager_task",
    thread = ThreadDispatcher.IO
)
class DialogManagerTask : BaseStartTask() {
    override fun run() {
        // There is no try/catch here, unlike the crash and data tracker tasks, so any exception
        // from init leaves run.
        InformationCenterManager.getInstance().init(getContext())
    }
}
