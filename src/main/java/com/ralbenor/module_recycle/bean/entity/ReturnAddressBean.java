/*
 * Models an address-query response: the outer class holds a DataBean with the is_ixlelor_order
 * string and an AddressBean for the default address. AddressBean is declared on the outer class
 * beside DataBean and is a separate type from RecycleSendAddressBean.DefaulAddress. It uses
 * address_mobile_phone instead of address_phone, adds address_status, has no country fields and
 * does not implement Serializable, so moving values between the two types means copying them field
 * by field.
 */
package com.ralbenor.module_recycle.bean.entity;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

/**
 * 查询返回的数据模型
 */

public class ReturnAddressBean extends BaseResponse {

    /**
     * Null until setData runs; read it through getData with a null check before touching
     * default_address.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * is_ixlelor_order is a flag held as a string. default_address is null when the key is absent.
     */
    public static class DataBean {

        /**
         * Compare it with equals, not ==, since equal text held in different String objects
         * compares false under ==.
         */
        private String is_ixlelor_order;
        private AddressBean default_address;

        public String getIs_ixlelor_order() {
            return is_ixlelor_order;
        }

        public void setIs_ixlelor_order(String is_ixlelor_order) {
            this.is_ixlelor_order = is_ixlelor_order;
        }

        public AddressBean getDefault_address() {
            return default_address;
        }

        public void setDefault_address(AddressBean default_address) {
            this.default_address = default_address;
        }
    }

    /**
     * Twelve strings in which the state, city and county ids run parallel to their names; nothing
     * here checks that they agree.
     */
    public static class AddressBean {

        private String address_state;
        private String address_book_id;
        private String address_city_id;
        private String address_city;
        /**
         * Named differently from address_phone in RecycleSendAddressBean.DefaulAddress, so code
         * bridging the two types must copy this one explicitly.
         */
        private String address_mobile_phone;
        private String address_name;
        private String address_state_id;
        private String is_default;
        /**
         * is_default and address_status are status text; any test on them must match the exact
         * string with equals.
         */
        private String address_status;
        private String address_county;
        private String address_street;
        private String address_county_id;

        public String getAddress_state() {
            return address_state;
        }

        public void setAddress_state(String address_state) {
            this.address_state = address_state;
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

        public String getAddress_mobile_phone() {
            return address_mobile_phone;
        }

        public void setAddress_mobile_phone(String address_mobile_phone) {
            this.address_mobile_phone = address_mobile_phone;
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

        public String getIs_default() {
            return is_default;
        }

        public void setIs_default(String is_default) {
            this.is_default = is_default;
        }

        public String getAddress_status() {
            return address_status;
        }

        public void setAddress_status(String address_status) {
            this.address_status = address_status;
        }

        public String getAddress_county() {
            return address_county;
        }

        public void setAddress_county(String address_county) {
            this.address_county = address_county;
        }

        public String getAddress_street() {
            return address_street;
        }

        public void setAddress_street(String address_street) {
            this.address_street = address_street;
        }

        public String getAddress_county_id() {
            return address_county_id;
        }

        public void setAddress_county_id(String address_county_id) {
            this.address_county_id = address_county_id;
        }
    }
}
