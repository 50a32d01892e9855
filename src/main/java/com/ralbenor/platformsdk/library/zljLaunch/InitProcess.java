/*
 * Value object naming the process a startup task targets; two instances are equal when their
 * process names match, with null names handled on both API paths. allProcess is a shared instance
 * whose name is the literal allProcess.
 */
package com.ralbenor.platformsdk.library.zljLaunch;

import android.os.Build;
import android.text.TextUtils;

import java.util.Objects;

/**
 * Desc:需要的等待的进程的信息
 */

public class InitProcess {
    private String processName;
    public static InitProcess allProcess = new InitProcess("allProcess");

    public InitProcess(String processName) {
        this.processName = processName;
    }

    /**
     * 定义一下equals 相等条件
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof InitProcess)) return false;
        InitProcess that = (InitProcess) o;
        // java.util.Objects exists only from API 19, so older devices fall back to
        // TextUtils.equals, which compares the same way.
        if (Build.VERSION.SDK_INT >= 19) {
            return Objects.equals(processName, that.processName);
        } else {
            return TextUtils.equals(processName, that.processName);
        }
    }

    @Override
    public String toString() {
        return "InitProcess{" +
                "processName='" + processName + '\'' +
                '}';
    }
}
