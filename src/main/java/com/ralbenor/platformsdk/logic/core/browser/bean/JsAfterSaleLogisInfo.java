/*
 * Holds the single afterId String for after-sale logistics, null until set.
 */
package com.ralbenor.platformsdk.logic.core.browser.bean;

/**
 * 描    述：售后物流
 */
public class JsAfterSaleLogisInfo {
    private String afterId;

    public String getAfterId() {
        return afterId;
    }

    public void setAfterId(String afterId) {
        this.afterId = afterId;
    }
}
