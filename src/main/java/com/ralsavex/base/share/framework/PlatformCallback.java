package com.ralsavex.base.share.framework;

/**
 * 类说明：分享回调
 */

public interface PlatformCallback {

    /**
     * 分享开始
     */
    void onStart();

    /**
     * 分享成功
     */
    void onComplete();

    /**
     * 分享失败
     *
     * @param msg 消息
     */
    void onError(String msg);

    /**
     * 取消分享
     */
    void onCancel();
}
