/*
 * Holds one record of strings plus a list of address entries, read and written only through plain
 * getters and setters, with a toString that prints every field. It implements Serializable, so
 * instances can go through Java object serialization; at run time that also requires the list and
 * its elements to be serializable, or writing the object fails.
 */
package com.ralbenor.module_recycle.bean.entity;

import java.io.Serializable;
import java.util.List;

public class RecycleGatheringWayBean implements Serializable {
    /**
     * 估价id
     */
    private String gujia_key;
    /**
     * Kept as a String, so nothing here parses the amount or checks its range, and an unset value
     * stays null.
     */
    private String evaluate_price;
    /**
     * 收款方式
     */
    private String get_money_type;
    /**
     * 收款人
     */
    private String account_user;
    /**
     * 账号
     */
    private String account;
    /**
     * 账号类型
     */
    private String account_type;
    /**
     * 订单编号
     */
    private String re_order_no;
    /**
     * 领取人类型
     */
    private String payee_type;
    /**
     * 地址
     */
    private List<RecycleAddressBookBean.AddressData> addressList;
    /**
     * Like every field here, it stays null until its setter runs, and the getter hands back
     * exactly what was stored.
     */
    private String pay_way_title;

    public String getAccount() {
        return account;
    }

    public String getAccount_type() {
        return account_type;
    }

    public String getAccount_user() {
        return account_user;
    }

    /**
     * Returns the stored list reference itself, so edits made through it change this bean's
     * contents.
     */
    public List<RecycleAddressBookBean.AddressData> getAddressList() {
        return addressList;
    }

    public String getEvaluate_price() {
        return evaluate_price;
    }

    public String getGet_money_type() {
        return get_money_type;
    }

    public String getGujia_key() {
        return gujia_key;
    }

    public String getPay_way_title() {
        return pay_way_title;
    }

    public String getPayee_type() {
        return payee_type;
    }

    public String getRe_order_no() {
        return re_order_no;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setAccount_type(String account_type) {
        this.account_type = account_type;
    }

    public void setAccount_user(String account_user) {
        this.account_user = account_user;
    }

    /**
     * Keeps the caller's list instance rather than a copy, so later changes to that list show up
     * here; passing null clears it.
     */
    public void setAddressList(List<RecycleAddressBookBean.AddressData> addressList) {
        this.addressList = addressList;
    }

    public void setEvaluate_price(String evaluate_price) {
        this.evaluate_price = evaluate_price;
    }

    public void setGet_money_type(String get_money_type) {
        this.get_money_type = get_money_type;
    }

    public void setGujia_key(String gujia_key) {
        this.gujia_key = gujia_key;
    }

    public void setPay_way_title(String pay_way_title) {
        this.pay_way_title = pay_way_title;
    }

    public void setPayee_type(String payee_type) {
        this.payee_type = payee_type;
    }

    public void setRe_order_no(String re_order_no) {
        this.re_order_no = re_order_no;
    }

    @Override
    public String toString() {
        // Null fields print as the text null inside the quotes, for example account_user='null',
        // so an unset value and the literal string null look the same; addressList is quoted
        // around whatever its list's toString returns.
        return "RecycleGatheringWayBean{" +
                "gujia_key='" + gujia_key + '\'' +
                ", evaluate_price='" + evaluate_price + '\'' +
                ", get_money_type='" + get_money_type + '\'' +
                ", account_user='" + account_user + '\'' +
                ", account='" + account + '\'' +
                ", account_type='" + account_type + '\'' +
                ", re_order_no='" + re_order_no + '\'' +
                ", payee_type='" + payee_type + '\'' +
                ", addressList='" + addressList + '\'' +
                ", pay_way_title='" + pay_way_title + '\'' +
                '}';
    }
}
