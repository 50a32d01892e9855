/*
 * Holds the wx and QQ app ids in public static fields that other code may reassign.
 */
package com.ralbenor.module_share.platform;

/**
 * 分享相关配置
 */
public class ShareConfig {

    public static String wxAppId = "YOUR_WX_APP_ID";
    public static String qqAppId = "YOUR_QQ_APP_ID";

}
