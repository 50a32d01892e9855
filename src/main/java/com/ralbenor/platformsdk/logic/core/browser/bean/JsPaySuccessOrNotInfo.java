/*
 * Carries an order number and a refund amount and title as strings, with plain accessors.
 */
package com.ralbenor.platformsdk.logic.core.browser.bean;

public class JsPaySuccessOrNotInfo {

    /**
     * refundAmount is text, so any sum or comparison needs parsing, and the null it holds when
     * unset must be handled.
     */
    private String refundAmount;
    private String refundTitle;
    private String orderNo;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getRefundAmount() {
        return refundAmount;
    }

    public void setRefundAmount(String refundAmount) {
        this.refundAmount = refundAmount;
    }

    public String getRefundTitle() {
        return refundTitle;
    }

    public void setRefundTitle(String refundTitle) {
        this.refundTitle = refundTitle;
    }
}
