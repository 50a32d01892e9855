package com.ralbenor.platformsdk.library.zljLaunch;

/**
 * Desc:启动框架 管理过程中 任务相关
 */

public interface ITask extends Runnable {
    /**
     * 所属的线程
     *
     * @return {@link InitThread}
     */
    InitThread getInitThread();

    /**
     * 优先级
     *
     * @return int
     */
    int getPriority();

    /**
     * 再哪个进程 执行
     *
     * @return {@link InitProcess}
     */
    InitProcess getInitProcess();

    /**
     * 是否准备好，参考 TaskPolicy
     *
     * @return 布尔
     */

    boolean isReady();
}
