/*
 * Process-wide holder for one WeChat info string, created lazily with double-checked locking. The
 * volatile instance field makes the constructed object visible to other threads; wechatInfo itself
 * has no synchronization.
 */
package com.ralbenor.platformsdk.library.wechat;

/**
 * Desc:微信操作 业务逻辑帮助类
 *
 */

public class WechatOperateHelper {
    private String wechatInfo;

    private volatile static WechatOperateHelper instance;

    private WechatOperateHelper() {
    }

    public static WechatOperateHelper getInstance() {

        if (instance == null) {
            synchronized (WechatOperateHelper.class) {
                // The second null check stops two threads that both passed the first check from
                // each creating an instance.
                if (instance == null) {
                    instance = new WechatOperateHelper();
                }
            }
        }
        return instance;
    }

    public String getWechatInfo() {
        return wechatInfo;
    }

    public void setWechatInfo(String wechatInfo) {
        this.wechatInfo = wechatInfo;
    }
}
