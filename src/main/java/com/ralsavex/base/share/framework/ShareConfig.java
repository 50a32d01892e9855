package com.ralsavex.base.share.framework;

/**
 * 类说明：分享配置信息
 */

public class ShareConfig {

    /**
     * QQ id
     */
    public static String QQ_APP_ID = "YOUR_QQ_APP_ID";
}
