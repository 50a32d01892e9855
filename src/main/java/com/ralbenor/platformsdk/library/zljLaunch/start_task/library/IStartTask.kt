package com.ralbenor.platformsdk.library.zljLaunch.start_task.library

/**
 * 启动任务的接口
 */
interface IStartTask {
    /**运行方法*/
    fun run()

    /**任务名称*/
    val taskName: String

    /**是否执行完*/
    val hasRan: Boolean

    /**线程调度*/
    val threadDispatcher: ThreadDispatcher

    /**获取依赖的任务*/
    fun getDepends(): List<String>?

    /**计数CountDownLatch*/
    fun countDown()
}
