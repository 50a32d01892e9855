/*
 * Callbacks from a running log command: one per output line, plus its exit code.
 */
package com.sylatec.debuglibrary.logcat.iface;

/**
 * 日志命令执行的监听接口
 */
public interface OnLogcatMessageListener {
    void onExitCode(int exitCode);

    void onLine(String line);

}
