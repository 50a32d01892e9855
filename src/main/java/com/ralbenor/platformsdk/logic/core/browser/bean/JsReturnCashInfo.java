/*
 * Holds two strings, an account amount and a notice description. accountAmount stays text with no
 * numeric parsing, so formatting it is up to the caller.
 */
package com.ralbenor.platformsdk.logic.core.browser.bean;

public class JsReturnCashInfo {
    private String accountAmount;
    private String noticeDesc;

    public String getAccountAmount() {
        return accountAmount;
    }

    public void setAccountAmount(String accountAmount) {
        this.accountAmount = accountAmount;
    }

    public String getNoticeDesc() {
        return noticeDesc;
    }

    public void setNoticeDesc(String noticeDesc) {
        this.noticeDesc = noticeDesc;
    }
}
