package com.ralbenor.platformsdk.logic.core.framework.app;

/**
 * 设置数据提交辅助类
 * */
public final class BindDataHelper {
    // 空实现
    public static void bindData(IBindDataOperation operation) {
    }
}
