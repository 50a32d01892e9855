/*
 * Pairs an order number with a URL string, both stored and returned unchanged; neither setter
 * validates its value, and both default to null.
 */
package com.ralbenor.platformsdk.logic.core.browser.bean;

public class JsVirtualBlindBoxInfo {
    private String orderNo;
    private String virtualH5Url;

    public String getOrderNo() {
        return orderNo;
    }

    public String getVirtualH5Url() {
        return virtualH5Url;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setVirtualH5Url(String virtualH5Url) {
        this.virtualH5Url = virtualH5Url;
    }
}
