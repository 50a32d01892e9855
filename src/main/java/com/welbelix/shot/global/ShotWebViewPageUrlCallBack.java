package com.welbelix.shot.global;

/**
 * 获取当前表示的网页地址
 */
public interface ShotWebViewPageUrlCallBack {
    /**
     * @return 当前网页地址
     */
    String getPageUrl();
}
