/*
 * Bundles the fields of a JS return value: numeric statusCode and isAllow, plus string statusText,
 * code, data, shareType and authResult. The accessors are plain, and the only logic is toString.
 */
package com.ralbenor.platformsdk.logic.core.browser.bean;

import com.ralbenor.platformsdk.util.JsonUtils;

/**
 * 注释：JS 返回值
 */
public class JsResultInfo {
    /**
     * statusCode and isAllow are primitive ints, so an unset value reads as 0 rather than null and
     * cannot be told apart from an explicit 0.
     */
    private int statusCode;
    private String statusText;
    private String code;
    /**
     * data is a single string, so any structured payload must already be encoded as text before it
     * is passed to setData.
     */
    private String data;
    private int isAllow;
    private String shareType;

    /**
     * authResult and shareType are plain strings with no fixed set of allowed values in this
     * class.
     */
    private String authResult;

    public String getShareType() {
        return shareType;
    }
    public void setShareType(String shareType) {
        this.shareType = shareType;
    }

    public String getAuthResult() {
        return authResult;
    }

    public void setAuthResult(String authResult) {
        this.authResult = authResult;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public String getStatusText() {
        return statusText;
    }

    public void setStatusText(String statusText) {
        this.statusText = statusText;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public int getIsAllow() {
        return isAllow;
    }

    public void setIsAllow(int isAllow) {
        this.isAllow = isAllow;
    }

    /**
     * Serializes the whole object with JsonUtils.toJson, so the string form is whatever that helper
     * produces. Adding a field changes this output.
     */
    @Override
    public String toString() {
        return JsonUtils.toJson(this);
    }
}
