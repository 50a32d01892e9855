/*
 * Holds the payload of a combined-payment response. The outer class extends BaseResponse and adds
 * one data object. The nested DataBean gathers order identifiers, amounts, cancellation fields, a
 * ProductInfoBean, a GroupConfigBean and a list of PayMethodItem entries. Every class here is a
 * plain holder with one getter and one setter per field and no logic, so nothing checks the order
 * or consistency of the fields. Amounts, counts and flags are all kept as Strings, so callers
 * parse them and must expect null for any field that was never set.
 */
package com.ralbenor.zljuicommentmodule.view.recycleview.bean;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

import java.util.List;

public class CombinePayInfoBean extends BaseResponse {

    /**
     * Null until setData is called, so callers that chain getData().getX() must check it first or
     * risk a NullPointerException.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Has the same simple name as the nested DataBean in PayInfoBean but is a separate, unrelated
     * type. Code that uses both must qualify the name with its outer class. Being static, it can
     * be created without an outer instance.
     */
    public static class DataBean {

        /**
         * product_info and group_config are nested objects rather than strings. Each is null on
         * its own when absent, whatever the other fields hold.
         */
        private ProductInfoBean product_info;
        private String product_num_tips;
        private String total_amount;
        private String tips;
        private String m_order_no;
        private String order_no;
        private String qg_activity_type;
        private String product_num;
        private GroupConfigBean group_config;
        private String now_pay_money;
        private String now_payment_url;
        /**
         * The three cancel_* values are independent strings with nothing here linking them, so
         * setting one leaves the others as they were.
         */
        private String cancel_string;
        private String cancel_stamp;
        private String cancel_at;
        /**
         * Holds PayMethodItem entries, not the UIPayMethodBean type that PayInfoBean uses for its
         * field of the same name.
         */
        private List<PayMethodItem> pay_method_list;

        public ProductInfoBean getProduct_info() {
            return product_info;
        }

        public void setProduct_info(ProductInfoBean product_info) {
            this.product_info = product_info;
        }

        public String getProduct_num_tips() {
            return product_num_tips;
        }

        public void setProduct_num_tips(String product_num_tips) {
            this.product_num_tips = product_num_tips;
        }

        public String getTotal_amount() {
            return total_amount;
        }

        public void setTotal_amount(String total_amount) {
            this.total_amount = total_amount;
        }

        public String getTips() {
            return tips;
        }

        public void setTips(String tips) {
            this.tips = tips;
        }

        public String getM_order_no() {
            return m_order_no;
        }

        public void setM_order_no(String m_order_no) {
            this.m_order_no = m_order_no;
        }

        public String getOrder_no() {
            return order_no;
        }

        public void setOrder_no(String order_no) {
            this.order_no = order_no;
        }

        public String getQg_activity_type() {
            return qg_activity_type;
        }

        public void setQg_activity_type(String qg_activity_type) {
            this.qg_activity_type = qg_activity_type;
        }

        public String getProduct_num() {
            return product_num;
        }

        public void setProduct_num(String product_num) {
            this.product_num = product_num;
        }

        public GroupConfigBean getGroup_config() {
            return group_config;
        }

        public void setGroup_config(GroupConfigBean group_config) {
            this.group_config = group_config;
        }

        public String getNow_pay_money() {
            return now_pay_money;
        }

        public void setNow_pay_money(String now_pay_money) {
            this.now_pay_money = now_pay_money;
        }

        public String getNow_payment_url() {
            return now_payment_url;
        }

        public void setNow_payment_url(String now_payment_url) {
            this.now_payment_url = now_payment_url;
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

        public String getCancel_at() {
            return cancel_at;
        }

        public void setCancel_at(String cancel_at) {
            this.cancel_at = cancel_at;
        }

        /**
         * Returns the stored list itself, not a copy, so adding, removing or editing items through
         * it changes what every later reader of this bean sees.
         */
        public List<PayMethodItem> getPay_method_list() {
            return pay_method_list;
        }

        public void setPay_method_list(List<PayMethodItem> pay_method_list) {
            this.pay_method_list = pay_method_list;
        }

    }

    /**
     * Every product value, price included, is a String. Nothing here ties price to the enclosing
     * total_amount or now_pay_money.
     */
    public static class ProductInfoBean {

        private String product_name;
        private String sku_id;
        private String product_id;
        private String main_pic;
        private String price;
        private String product_type;

        public String getProduct_name() {
            return product_name;
        }

        public void setProduct_name(String product_name) {
            this.product_name = product_name;
        }

        public String getSku_id() {
            return sku_id;
        }

        public void setSku_id(String sku_id) {
            this.sku_id = sku_id;
        }

        public String getProduct_id() {
            return product_id;
        }

        public void setProduct_id(String product_id) {
            this.product_id = product_id;
        }

        public String getMain_pic() {
            return main_pic;
        }

        public void setMain_pic(String main_pic) {
            this.main_pic = main_pic;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getProduct_type() {
            return product_type;
        }

        public void setProduct_type(String product_type) {
            this.product_type = product_type;
        }
    }

    /**
     * Kept apart from DataBean's own money and order fields. pay_money and group_order_no are
     * stored independently of now_pay_money and order_no, and no code here keeps them in step.
     */
    public static class GroupConfigBean {

        private String group_total_amount;
        private String pay_money;
        private String group_type;
        private String group_order_no;

        public String getGroup_total_amount() {
            return group_total_amount;
        }

        public void setGroup_total_amount(String group_total_amount) {
            this.group_total_amount = group_total_amount;
        }

        public String getPay_money() {
            return pay_money;
        }

        public void setPay_money(String pay_money) {
            this.pay_money = pay_money;
        }

        public String getGroup_type() {
            return group_type;
        }

        public void setGroup_type(String group_type) {
            this.group_type = group_type;
        }

        public String getGroup_order_no() {
            return group_order_no;
        }

        public void setGroup_order_no(String group_order_no) {
            this.group_order_no = group_order_no;
        }
    }

    /**
     * is_select is text rather than a boolean, so callers compare its string value. Nothing in
     * this class or its list checks how many items are marked selected, so that could be none or
     * several.
     */
    public static class PayMethodItem{

        private String is_select;
        private String pay_price_desc;
        private String img_url;
        private String payment_type;
        private String payment_name;
        private String price;

        /**
         * The accessors follow a different order from the fields, but each field still has exactly
         * one getter and one setter named after it, e.g. img_url gives getImg_url and setImg_url.
         */
        public String getImg_url() {
            return img_url;
        }

        public void setImg_url(String img_url) {
            this.img_url = img_url;
        }

        public String getIs_select() {
            return is_select;
        }

        public void setIs_select(String is_select) {
            this.is_select = is_select;
        }

        public String getPayment_type() {
            return payment_type;
        }

        public void setPayment_type(String payment_type) {
            this.payment_type = payment_type;
        }

        public String getPayment_name() {
            return payment_name;
        }

        public void setPayment_name(String payment_name) {
            this.payment_name = payment_name;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getPay_price_desc() {
            return pay_price_desc;
        }

        public void setPay_price_desc(String pay_price_desc) {
            this.pay_price_desc = pay_price_desc;
        }
    }
}
