/*
 * Carries seven order values that are passed once through the constructor and read back through
 * getters, with no setters and no Serializable marker.
 */
package com.ralbenor.module_lease.entity;

public class LeaseOrderMoreBean {
    private String orderNo;
    private String returnUrl;
    private String backStatus;
    private String isNewMachine;
    private String backIsPay;
    private String backMsg;
    private String reletMsg;

    /**
     * All seven parameters are Strings, so swapping two arguments still compiles and silently
     * stores each value under the wrong name.
     */
    public LeaseOrderMoreBean(String orderNo, String returnUrl, String backStatus, String isNewMachine, String backIsPay, String backMsg, String reletMsg) {
        this.orderNo = orderNo;
        this.returnUrl = returnUrl;
        this.backStatus = backStatus;
        this.isNewMachine = isNewMachine;
        this.backIsPay = backIsPay;
        this.backMsg = backMsg;
        this.reletMsg = reletMsg;
    }

    public String getBackIsPay() {
        return backIsPay;
    }

    public String getBackMsg() {
        return backMsg;
    }

    public String getBackStatus() {
        return backStatus;
    }

    public String getIsNewMachine() {
        return isNewMachine;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getReletMsg() {
        return reletMsg;
    }

    public String getReturnUrl() {
        return returnUrl;
    }

}
