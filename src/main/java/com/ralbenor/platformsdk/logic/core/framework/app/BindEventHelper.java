package com.ralbenor.platformsdk.logic.core.framework.app;

/**
 * 绑定事件辅助类
 * */
public final class BindEventHelper {
    // 空实现
    public static void bindEvent(IBindEventOperation operation) {
    }
}
