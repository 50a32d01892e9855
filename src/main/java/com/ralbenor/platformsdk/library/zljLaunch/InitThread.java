/*
 * Names the two thread choices for startup tasks, each carrying a Chinese label returned by
 * getValue.
 */
package com.ralbenor.platformsdk.library.zljLaunch;

/**
 * 启动框架,启动线程相关
 */
public enum InitThread {
    /**
     * MAIN_THREAD 主线程
     * SUB_THREAD 子线程
     */
    MAIN_THREAD("主线程"),
    SUB_THREAD("子线程");
    String value;

    InitThread(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
