package com.welbelix.shot.global;

/**
 * 配置请求回调
 */
public interface ShotConfigRequestCallBack {
    /**
     * 成功
     */
    void onSuccess();
}
