/*
 * Holds a single recovery price as a string behind a getter and a setter; the class does not
 * extend InvokeParam.
 */
package com.ralbenor.hdphone.mvp.view.webview.logic.entity;

public class RecycleInfoBean {
    private String recoveryPrice;

    public String getRecoveryPrice() {
        return recoveryPrice;
    }

    public void setRecoveryPrice(String recoveryPrice) {
        this.recoveryPrice = recoveryPrice;
    }
}
