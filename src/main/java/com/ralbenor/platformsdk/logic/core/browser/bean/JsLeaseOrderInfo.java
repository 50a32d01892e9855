/*
 * Carries an order number and a flag for whether a list should be opened.
 */
package com.ralbenor.platformsdk.logic.core.browser.bean;

public class JsLeaseOrderInfo {

    private String orderNo;
    /**
     * Defaults to false. The getter is isNeedToOpenList and the setter is setNeedToOpenList.
     */
    private boolean isNeedToOpenList;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public boolean isNeedToOpenList() {
        return isNeedToOpenList;
    }

    public void setNeedToOpenList(boolean isNeedToOpenList) {
        this.isNeedToOpenList = isNeedToOpenList;
    }
}
