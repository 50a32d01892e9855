package com.welbelix.network.cancel;

/**
 * description： 请求被取消时的回调
 */
public interface RequestCancel {

    /**
     * 取消请求
     */
    void onCanceled();
}
