/*
 * Contract for a process that runs a shell command and streams its log output to a listener, with
 * pause and resume of reading.
 */
package com.sylatec.debuglibrary.logcat.iface;

/**
 * 日志命令接口，用于启动，停止，暂停日志进程
 */
public interface ILogcatCommand {

    /**
     * LogcatController checks for repeated lines only while this returns true.
     */
    boolean isCleared();

    /**
     * 执行shell命令
     */
    void start(String cmd);

    /**
     * 是否正在运行中
     */
    boolean isRunning();

    /**
     * 停止进程
     */
    void stop();

    /**
     * 暂停读取
     */
    void pause();

    /**
     * 恢复读取
     */
    void resume();

    /**
     * 设置日志消息监听
     */
    void setOnMessageListener(OnLogcatMessageListener listener);
}
