/*
 * Groups under one DataBean the contact text (phone, address, address_name), a structured default
 * address, shipping-cost remarks with an image and ratio, several tip and note strings, a default
 * express time and an existing order's contact block. DefaulAddress, ExpCostRemark,
 * DefaultExpressTime and ReOrderInfo are declared on the outer class beside DataBean rather than
 * inside it. Nothing computes or validates: callers walk getData and then each nested getter, and
 * any step may return null.
 */
package com.ralbenor.module_recycle.bean.entity;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

import java.io.Serializable;
import java.util.List;

/**
 * Response model for the send-address step. The outer type, DataBean and the nested types are
 * all Serializable.
 */
public class RecycleSendAddressBean extends BaseResponse implements Serializable{

    /**
     * No serialVersionUID is declared on any type in this file, so Java derives one from each
     * class's shape; changing fields makes copies serialized before the change fail to load with
     * InvalidClassException.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        /**
         * phone, address and address_name are flat strings kept apart from default_address, which
         * carries its own address_phone and address_name; nothing here keeps the two in step, so a
         * screen must choose which source it shows.
         */
        private String phone;
        private DefaulAddress default_address;
        private String address;
        /**
         * recovery_tips_price, recovery_tips_shunfeng and recovery_note are free text held exactly
         * as received, with no formatting applied here.
         */
        private String recovery_tips_price;
        private ExpCostRemark exp_cost_remark;
        private String recovery_note;
        private String recovery_tips_shunfeng;
        private String address_name;
        /**
         * Splits into separate hours and datetime strings, with no parsing or combining done in
         * this class.
         */
        private DefaultExpressTime default_express_time;
        /**
         * ReOrderInfo keeps its own contacts, phone and address, independent of the DataBean-level
         * phone and address fields.
         */
        private ReOrderInfo  re_order_info;

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public DefaulAddress getDefault_address() {
            return default_address;
        }

        public void setDefault_address(DefaulAddress default_address) {
            this.default_address = default_address;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getRecovery_tips_price() {
            return recovery_tips_price;
        }

        public void setRecovery_tips_price(String recovery_tips_price) {
            this.recovery_tips_price = recovery_tips_price;
        }

        public ExpCostRemark getExp_cost_remark() {
            return exp_cost_remark;
        }

        public void setExp_cost_remark(ExpCostRemark exp_cost_remark) {
            this.exp_cost_remark = exp_cost_remark;
        }

        public String getRecovery_note() {
            return recovery_note;
        }

        public void setRecovery_note(String recovery_note) {
            this.recovery_note = recovery_note;
        }

        public String getAddress_name() {
            return address_name;
        }

        public void setAddress_name(String address_name) {
            this.address_name = address_name;
        }

        public String getRecovery_tips_shunfeng() {
            return recovery_tips_shunfeng;
        }

        public void setRecovery_tips_shunfeng(String recovery_tips_shunfeng) {
            this.recovery_tips_shunfeng = recovery_tips_shunfeng;
        }

        public DefaultExpressTime getDefault_express_time() {
            return default_express_time;
        }

        public void setDefault_express_time(DefaultExpressTime default_express_time) {
            this.default_express_time = default_express_time;
        }

        public ReOrderInfo getRe_order_info() {
            return re_order_info;
        }

        public void setRe_order_info(ReOrderInfo re_order_info) {
            this.re_order_info = re_order_info;
        }
    }

    /**
     * Thirteen strings in which each id field runs parallel to a name field (state, city, county,
     * country); nothing here checks that a name and its id agree.
     */
    public static class DefaulAddress implements Serializable {

        private String address_state;
        private String address_country;
        private String address_country_id;
        private String address_book_id;
        private String address_city_id;
        private String address_city;
        private String address_phone;
        private String address_name;
        private String address_state_id;
        private String address_county;
        private String address_county_id;
        private String address_street;
        /**
         * A flag held as text, so comparisons must use equals on the exact string.
         */
        private String is_default;

        public String getAddress_state() {
            return address_state;
        }

        public void setAddress_state(String address_state) {
            this.address_state = address_state;
        }

        public String getAddress_country() {
            return address_country;
        }

        public void setAddress_country(String address_country) {
            this.address_country = address_country;
        }

        public String getAddress_country_id() {
            return address_country_id;
        }

        public void setAddress_country_id(String address_country_id) {
            this.address_country_id = address_country_id;
        }

        public String getAddress_book_id() {
            return address_book_id;
        }

        public void setAddress_book_id(String address_book_id) {
            this.address_book_id = address_book_id;
        }

        public String getAddress_city_id() {
            return address_city_id;
        }

        public void setAddress_city_id(String address_city_id) {
            this.address_city_id = address_city_id;
        }

        public String getAddress_city() {
            return address_city;
        }

        public void setAddress_city(String address_city) {
            this.address_city = address_city;
        }

        public String getAddress_phone() {
            return address_phone;
        }

        public void setAddress_phone(String address_phone) {
            this.address_phone = address_phone;
        }

        public String getAddress_name() {
            return address_name;
        }

        public void setAddress_name(String address_name) {
            this.address_name = address_name;
        }

        public String getAddress_state_id() {
            return address_state_id;
        }

        public void setAddress_state_id(String address_state_id) {
            this.address_state_id = address_state_id;
        }

        public String getAddress_county() {
            return address_county;
        }

        public void setAddress_county(String address_county) {
            this.address_county = address_county;
        }

        public String getAddress_county_id() {
            return address_county_id;
        }

        public void setAddress_county_id(String address_county_id) {
            this.address_county_id = address_county_id;
        }

        public String getAddress_street() {
            return address_street;
        }

        public void setAddress_street(String address_street) {
            this.address_street = address_street;
        }

        public String getIs_default() {
            return is_default;
        }

        public void setIs_default(String is_default) {
            this.is_default = is_default;
        }
    }

    /**
     * Remark block: two title strings, a picture url, a ratio string and a list of remark lines.
     */
    public static class ExpCostRemark implements Serializable {

        private String title_top;
        private String title_mid;
        private String pic_url;
        /**
         * wh_ratio is text; numeric use must parse it, and Float.parseFloat throws
         * NullPointerException on null and NumberFormatException on non-numeric text.
         */
        private String wh_ratio;
        /**
         * Declared as List, which is not itself Serializable; serializing this object works only
         * when the runtime list, such as an ArrayList, is serializable, and a null list serializes
         * as null.
         */
        private List<String> remark_list;

        public String getTitle_top() {
            return title_top;
        }

        public void setTitle_top(String title_top) {
            this.title_top = title_top;
        }

        public String getTitle_mid() {
            return title_mid;
        }

        public void setTitle_mid(String title_mid) {
            this.title_mid = title_mid;
        }

        public String getPic_url() {
            return pic_url;
        }

        public void setPic_url(String pic_url) {
            this.pic_url = pic_url;
        }

        public String getWh_ratio() {
            return wh_ratio;
        }

        public void setWh_ratio(String wh_ratio) {
            this.wh_ratio = wh_ratio;
        }

        public List<String> getRemark_list() {
            return remark_list;
        }

        public void setRemark_list(List<String> remark_list) {
            this.remark_list = remark_list;
        }
    }

    /**
     * Two strings stored as given, with no parsing, validation or time-zone handling here.
     */
    public static class DefaultExpressTime implements Serializable {

        private String hours;
        private String datetime;

        public String getHours() {
            return hours;
        }

        public void setHours(String hours) {
            this.hours = hours;
        }

        public String getDatetime() {
            return datetime;
        }

        public void setDatetime(String datetime) {
            this.datetime = datetime;
        }
    }

    /**
     * Contact block of an existing order; send_package_time is a string, so any time arithmetic
     * requires parsing it first.
     */
    public static class ReOrderInfo implements Serializable {
        private String contacts;
        private String phone;
        private String address;
        private String send_package_time;

        public String getContacts() {
            return contacts;
        }

        public void setContacts(String contacts) {
            this.contacts = contacts;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getSend_package_time() {
            return send_package_time;
        }

        public void setSend_package_time(String send_package_time) {
            this.send_package_time = send_package_time;
        }
    }
}
