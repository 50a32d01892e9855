package com.ralbenor.platformsdk.library.zljLaunch;

/**
 * [ITask s] 执行  准备条件  相关
 * <p>
 * {@link ITask#getInitThread()} 在主线程执行
 */
public final class TaskPolicy {
    /**
     * Always returns MAIN_THREAD regardless of the task passed in.
     */
    public static InitThread resolveInitThread(ITask task) {
        // 统一在主线程执行
        return InitThread.MAIN_THREAD;
    }

    /**
     * 某个 task 是否已经准备好了
     *
     * {@link BaseTask#isReady()}
     * @param task {@link ITask}
     * @return 是否已经准备
     */
    public static boolean isTaskReady(ITask task) {
        // Always returns true, so BaseTask.realRun always calls call().
        return true;
    }
}
