/*
 * Holds the same seven constructor values as LeaseOrderMoreBean plus a product detail URL that is
 * added afterwards through a chained setter.
 */
package com.ralbenor.module_lease.entity;

public class LeaseOrderMoreServiceBean {
    private String orderNo;
    private String returnUrl;
    private String backStatus;
    private String isNewMachine;
    private String backIsPay;
    private String backMsg;
    private String reletMsg;
    /**
     * Not a constructor argument, so it stays null until setProduct_detail_url is called.
     */
    private String product_detail_url;

    /**
     * Same argument order as LeaseOrderMoreBean; because there are seven String parameters, a
     * swapped pair still compiles.
     */
    public LeaseOrderMoreServiceBean(String orderNo, String returnUrl, String backStatus, String isNewMachine, String backIsPay, String backMsg, String reletMsg) {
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

    public String getProduct_detail_url() {
        return product_detail_url;
    }

    public String getReletMsg() {
        return reletMsg;
    }

    public String getReturnUrl() {
        return returnUrl;
    }

    /**
     * Returns this, so the call can follow the constructor in one expression, as in new
     * LeaseOrderMoreServiceBean(...).setProduct_detail_url(url).
     */
    public LeaseOrderMoreServiceBean setProduct_detail_url(String product_detail_url) {
        this.product_detail_url = product_detail_url;
        return this;
    }
}
