/*
 * Models a payment-info response. The class extends BaseResponse and adds one DataBean holding
 * order numbers, amounts, instalment fields, cancellation fields and a list of UIPayMethodBean
 * entries. Its accessors only store and return values, all as Strings apart from the list, so
 * callers handle parsing and null checks.
 */
package com.ralbenor.zljuicommentmodule.view.recycleview.bean;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

import java.util.List;

public class PayInfoBean extends BaseResponse {

    /**
     * Null until setData is called, so callers must check it before reading nested fields.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Distinct from CombinePayInfoBean.DataBean despite the shared name and several shared field
     * names. The two types cannot be assigned to each other.
     */
    public static class DataBean {

        private String bonus_amount;
        private String order_no;
        private String m_order_no;
        private String fenqi_ab_number;
        /**
         * fq_num and fenqi_ab_number are plain strings. Nothing here checks them against the pay
         * method list or any plan table.
         */
        private String fq_num;
        private String is_bargain_order;
        private String cancel_string;
        private String cancel_stamp;
        private String total_amount;
        private String cancel_at;
        private String order_type;
        private List<UIPayMethodBean> pay_method_list;

        public String getBonus_amount() {
            return bonus_amount;
        }

        public void setBonus_amount(String bonus_amount) {
            this.bonus_amount = bonus_amount;
        }

        public String getOrder_no() {
            return order_no;
        }

        public void setOrder_no(String order_no) {
            this.order_no = order_no;
        }

        public String getM_order_no() {
            return m_order_no;
        }

        public void setM_order_no(String m_order_no) {
            this.m_order_no = m_order_no;
        }

        public String getFenqi_ab_number() {
            return fenqi_ab_number;
        }

        public void setFenqi_ab_number(String fenqi_ab_number) {
            this.fenqi_ab_number = fenqi_ab_number;
        }

        public String getFq_num() {
            return fq_num;
        }

        public void setFq_num(String fq_num) {
            this.fq_num = fq_num;
        }

        public String getIs_bargain_order() {
            return is_bargain_order;
        }

        public void setIs_bargain_order(String is_bargain_order) {
            this.is_bargain_order = is_bargain_order;
        }

        public String getCancel_string() {
            return cancel_string;
        }

        public void setCancel_string(String cancel_string) {
            this.cancel_string = cancel_string;
        }

        public String getCancel_stamp() {
            return cancel_stamp;
        }

        public void setCancel_stamp(String cancel_stamp) {
            this.cancel_stamp = cancel_stamp;
        }

        public String getTotal_amount() {
            return total_amount;
        }

        public void setTotal_amount(String total_amount) {
            this.total_amount = total_amount;
        }

        public String getCancel_at() {
            return cancel_at;
        }

        public void setCancel_at(String cancel_at) {
            this.cancel_at = cancel_at;
        }

        public String getOrder_type() {
            return order_type;
        }

        public void setOrder_type(String order_type) {
            this.order_type = order_type;
        }

        /**
         * Returns the stored list itself rather than a copy, so caller edits change this bean. The
         * value is null when no list was set.
         */
        public List<UIPayMethodBean> getPay_method_list() {
            return pay_method_list;
        }

        public void setPay_method_list(List<UIPayMethodBean> pay_method_list) {
            this.pay_method_list = pay_method_list;
        }

    }
}
