/*
 * Checks through the shared WeChat API whether WeChat is installed and whether its supported API
 * level is high enough. Both checks return false when the API object is null.
 */
package com.ralsavex.base.share.framework;

public class WXUtils {

    /**
     * 微信是否安装
     *
     * @return true安装了
     */
    public static boolean isWxInstalled() {
        return WXContent.getApi() != null && WXContent.getApi().isWXAppInstalled();
    }

    /**
     * 微信版本是否支持所需API
     *
     * @return true 支持
     */
    public static boolean isWxSupportApi() {
        return WXContent.getApi() != null && WXContent.getApi().getWXAppSupportAPI() >= 0x25000001;
    }
}
