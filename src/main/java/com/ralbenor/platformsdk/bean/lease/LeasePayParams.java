/*
 * Holds the values for a lease payment as Strings: amount, order number, callback, invoker and
 * order type. It does no parsing or checking of them.
 */
package com.ralbenor.platformsdk.bean.lease;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

/**
 * 租赁支付所需参数
 */
public class LeasePayParams implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final long serialVersionUID = 1583906681534868578L;
    /**
     * The amount is kept as text, so any numeric use needs a parse by the caller.
     */
    private String money;
    private String orderNo;
    private String callback;
    private String invoker;
    /**
     * Set to "1" when the object is built and kept unless setOrderType replaces it, so a caller
     * that never sets the type still reads back "1".
     */
    private String orderType = "1";

    public String getCallback() {
        return callback;
    }

    public String getInvoker() {
        return invoker;
    }

    public String getMoney() {
        return money;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setCallback(String callback) {
        this.callback = callback;
    }

    public void setInvoker(String invoker) {
        this.invoker = invoker;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }
}
