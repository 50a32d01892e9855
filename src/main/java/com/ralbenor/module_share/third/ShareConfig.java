/*
 * Mutable public static app ids for the WeChat and QQ share platforms.
 */
package com.ralbenor.module_share.third;

public class ShareConfig {

    //微信分享id
    public static String weixinAppId = "YOUR_WX_APP_ID";

    //QQ分享id
    public static String qqAppId="YOUR_QQ_APP_ID";
}
