package com.welbelix.shot.global;

/**
 * 用户登录回调
 */
public interface ShotUserLoginCallBack {
    /**
     * 提交成功回调
     */
    void onSuccess();

    /**
     * 提交失败
     */
    void onFail();

    /**
     * 关闭登录
     */
    void dismiss();
}
