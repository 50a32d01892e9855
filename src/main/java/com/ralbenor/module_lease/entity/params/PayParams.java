/*
 * A Serializable holder for the inputs of a payment screen: order number, status, amount, title
 * and related values, each set through a setter and read back through a getter.
 * LeaseOrderLogicHelper.navigateToPay fills one and passes it to LeasePayActivity under
 * "extra_pay_params".
 */
package com.ralbenor.module_lease.entity.params;

import com.ralbenor.module_lease.entity.FenQiPayBean;

import java.io.Serializable;

public class PayParams implements Serializable {
    private static final long serialVersionUID = -2214037367861801478L;
    private String orderNo;
    private String orderStatus;
    private String payMoney;
    private String lease;
    private String title;
    private String paymentId;
    /**
     * Serializing a PayParams that holds a non-null value here throws NotSerializableException
     * unless FenQiPayBean.DataBean is itself serializable.
     */
    private FenQiPayBean.DataBean fenQiPayData;
    /**
     * Defaults to 1. navigateToPay sets 1 for statuses "0" and "20" and 4 for statuses "14" and
     * "15".
     */
    private int paySource = 1;
    /**
     * Kept as a raw string; nothing in this class parses it.
     */
    private String mMultiPaymentParamJson;

    public FenQiPayBean.DataBean getFenQiPayData() {
        return fenQiPayData;
    }

    public String getLease() {
        return lease;
    }

    public String getMultiPaymentParamJson() {
        return mMultiPaymentParamJson;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public String getPayMoney() {
        return payMoney;
    }

    public int getPaySource() {
        return paySource;
    }

    public String getPaymentId() {
        return paymentId;
    }

    public String getTitle() {
        return title;
    }

    public void setFenQiPayData(FenQiPayBean.DataBean fenQiPayData) {
        this.fenQiPayData = fenQiPayData;
    }

    public void setLease(String lease) {
        this.lease = lease;
    }

    public void setMultiPaymentParamJson(String multiPaymentParamJson) {
        mMultiPaymentParamJson = multiPaymentParamJson;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setPayMoney(String payMoney) {
        this.payMoney = payMoney;
    }

    public void setPaySource(int paySource) {
        this.paySource = paySource;
    }

    public void setPaymentId(String paymentId) {
        this.paymentId = paymentId;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
