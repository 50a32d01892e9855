package com.ralbenor.platformsdk.logic.core.browser.bean;

/**
 * A page's request to sign in with a third party: the kind (0 none), the Alipay sign string and
 * the WeChat app id.
 */
public class JsAuthInfo {
    private int type;
    private String sign;
    private String appid;

    public int getType() {
        return type;
    }

    public String getSign() {
        return sign;
    }

    public String getAppid() {
        return appid;
    }
}
