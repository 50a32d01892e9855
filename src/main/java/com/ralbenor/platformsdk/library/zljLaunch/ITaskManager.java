package com.ralbenor.platformsdk.library.zljLaunch;

/**
 * Desc:用于声明 启动管理器
 */

public interface ITaskManager<T extends ITask> {

}
