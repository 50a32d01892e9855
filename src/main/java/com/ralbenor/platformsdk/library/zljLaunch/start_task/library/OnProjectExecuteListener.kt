package com.ralbenor.platformsdk.library.zljLaunch.start_task.library

/**
 * 任务执行的具体回调
 */
interface OnProjectExecuteListener {
    /**开始*/
    fun onProjectStart()

    /**当主任务的任务列表全部运行完成*/
    fun onMainThreadTasksFinish()

    /**任务完成*/
    fun onTaskFinish(taskName: String)

    /**全部完成*/
    fun onProjectFinish()
}
