/*
 * Holds one string, bindStatus, with a getter and setter, and nothing here limits which values it
 * takes.
 */
package com.ralbenor.platformsdk.logic.core.browser.bean;

/**
 * 手机解绑返回
 */

public class JsReturnPhoneUnBindInfo {
    private String bindStatus;

    public String getBindStatus() {
        return bindStatus;
    }

    public void setBindStatus(String bindStatus) {
        this.bindStatus = bindStatus;
    }
}
