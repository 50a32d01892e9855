/*
 * Thread kind for a start task, copied from its StartTaskDep annotation.
 */
package com.ralbenor.platformsdk.library.zljLaunch.start_task.library

/**
 * 启动任务的线程类型
 * @ClassName:      ThreadDispatcher
 */
enum class ThreadDispatcher {
    IO, MAIN
}
