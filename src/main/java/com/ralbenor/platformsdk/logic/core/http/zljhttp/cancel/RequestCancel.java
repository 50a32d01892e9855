package com.ralbenor.platformsdk.logic.core.http.zljhttp.cancel;

/**
 * 请求取消接口。
 */
public interface RequestCancel {
    /**
     * 网络请求被取消时调用
     */
    void onCancel();
}
