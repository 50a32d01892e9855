/*
 * Eagerly created single instance that holds one app id string for the process; getAppId returns
 * null until setAppId is called.
 */
package com.ralbenor.module_lease.helper;

/**
 * 保存微信AppId的单例
 */
public class WXAppIdHolder {
    private static WXAppIdHolder instance = new WXAppIdHolder();
    private WXAppIdHolder() {
    }
    public static WXAppIdHolder getInstance() {
        return instance;
    }
    private String appId;
    public String getAppId() {
        return appId;
    }
    public void setAppId(String mAppId) {
        appId = mAppId;
    }
}
