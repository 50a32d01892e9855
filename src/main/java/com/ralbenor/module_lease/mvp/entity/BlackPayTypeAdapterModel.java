/*
 * Holds the payment options shown by a payment-type list. Each ItemBean fills its id, icon
 * resource and label from one of two fixed type constants, and its selection flag changes through
 * setSelect.
 */
package com.ralbenor.module_lease.mvp.entity;

import com.ralbenor.module_lease.R;

import java.util.ArrayList;

public class BlackPayTypeAdapterModel {
    private ArrayList<ItemBean> list = new ArrayList<>();

    public ArrayList<ItemBean> getList() {
        return list;
    }

    /**
     * Appends to the existing list rather than replacing it, so calling twice keeps both batches;
     * getList returns this same live list.
     */
    public void setList(ArrayList<ItemBean> list) {
        this.list.addAll(list);
    }

    public void setList(ItemBean item) {
        this.list.add(item);
    }

    public static final class ItemBean {
        public static final String TYPE_WX = "微信";
        public static final String TYPE_ZFB = "支付宝";

        private String payment_id;//	String	支付方式id
        private int payment_url;//	int	图标资源id
        private String payment_name;//	String	支付方式名称
        private String remark;//	String	备注
        /**
         * Starts false; only setSelect changes it.
         */
        private boolean isSelect;//是否选中

        /**
         * TYPE_ZFB maps to id "2" and TYPE_WX to id "6", each with its own drawable and label. Any
         * other string leaves id, name and remark null and the icon 0. type must not be null,
         * because a switch on a null String throws.
         */
        public ItemBean(String type) {
            switch (type) {
                case TYPE_ZFB:
                    this.payment_id = "2";
                    this.payment_url = R.drawable.lease_black_pay_zfb;
                    this.payment_name = "支付宝支付";
                    this.remark = "";
                    break;
                case TYPE_WX:
                    this.payment_id = "6";
                    this.payment_url = R.drawable.lease_black_pay_wechat;
                    this.payment_name = "微信支付";
                    this.remark = "";
                    break;
            }
        }

        public String getPayment_id() {
            return payment_id;
        }

        public String getPayment_name() {
            return payment_name;
        }

        public int getPayment_url() {
            return payment_url;
        }

        public String getRemark() {
            return remark;
        }

        public boolean isSelect() {
            return isSelect;
        }

        /**
         * The setters return the item so calls can be chained; there is no setter for the icon
         * resource, which only the constructor assigns.
         */
        public ItemBean setPayment_id(String payment_id) {
            this.payment_id = payment_id;
            return this;
        }

        public ItemBean setPayment_name(String payment_name) {
            this.payment_name = payment_name;
            return this;
        }

        public ItemBean setRemark(String remark) {
            this.remark = remark;
            return this;
        }

        public ItemBean setSelect(boolean select) {
            isSelect = select;
            return this;
        }
    }
}
