/*
 * Holds the response of an address call: the BaseResponse fields plus one DataBean describing a
 * single address book entry. DataBean is a mutable holder whose fields are all Strings read and
 * written through plain getters and setters, including ids, flags and timestamps, so callers must
 * parse any number, flag or time themselves. Both classes override toString, and the outer one
 * delegates to DataBean's.
 */
package com.ralbenor.module_recycle.bean.entity;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

import java.io.Serializable;

public class AddressResultBean extends BaseResponse {
    /**
     * Null until set. getData returns it without a null check, so callers must handle a response
     * that carries no address.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Prints data through DataBean.toString. When no address is present it gives data=null,
     * because string concatenation renders a null reference as the text null.
     */
    @Override
    public String toString() {
        return "AddressResultBean{" +
                "data=" + data +
                '}';
    }

    /**
     * Static nested and Serializable, so it can be created without an outer instance and stored or
     * passed on its own through Java serialization. All 24 of its fields are Strings, so
     * serialization needs no further types.
     */
    public static class DataBean implements Serializable {
        /**
         * The entry id is kept as a String like every id here, so it is compared as text, not as a
         * number.
         */
        private String address_book_id;
        private String user_id;
        /**
         * Country, state, city and county each come as a name field and a separate id field
         * (address_country_id onward). Setting one does not update the other, so callers must keep
         * both in step.
         */
        private String address_country_code;
        private String address_country;
        private String address_county;
        private String address_state;
        private String address_city;
        private String address_street;
        private String address_zip;
        /**
         * address_phone and address_mobile_phone are separate values with no fallback between them
         * here.
         */
        private String address_name;
        private String address_email;
        private String address_phone;
        private String address_mobile_phone;
        private String address_country_id;
        private String address_state_id;
        private String address_city_id;
        private String address_county_id;
        /**
         * is_default is a String, not a boolean, so whatever text the response carries is kept as
         * is and must be compared as a string.
         */
        private String is_default;
        private String address_status;
        private String remark;
        /**
         * Times are held as unparsed Strings, and no format is enforced here.
         */
        private String submit_time;
        private String updated_time;
        /**
         * These two tips fields are the only fields left out of toString.
         */
        private String address_tips_title;
        private String address_tips_content;

        /**
         * The accessors below are ordered by name rather than by field order, and they do no
         * validation, trimming or null handling.
         */
        public String getAddress_book_id() {
            return address_book_id;
        }

        public String getAddress_city() {
            return address_city;
        }

        public String getAddress_city_id() {
            return address_city_id;
        }

        public String getAddress_country() {
            return address_country;
        }

        public String getAddress_country_code() {
            return address_country_code;
        }

        public String getAddress_country_id() {
            return address_country_id;
        }

        public String getAddress_county() {
            return address_county;
        }

        public String getAddress_county_id() {
            return address_county_id;
        }

        public String getAddress_email() {
            return address_email;
        }

        public String getAddress_mobile_phone() {
            return address_mobile_phone;
        }

        public String getAddress_name() {
            return address_name;
        }

        public String getAddress_phone() {
            return address_phone;
        }

        public String getAddress_state() {
            return address_state;
        }

        public String getAddress_state_id() {
            return address_state_id;
        }

        public String getAddress_status() {
            return address_status;
        }

        public String getAddress_street() {
            return address_street;
        }

        public String getAddress_tips_content() {
            return address_tips_content;
        }

        public String getAddress_tips_title() {
            return address_tips_title;
        }

        public String getAddress_zip() {
            return address_zip;
        }

        public String getIs_default() {
            return is_default;
        }

        public String getRemark() {
            return remark;
        }

        public String getSubmit_time() {
            return submit_time;
        }

        public String getUpdated_time() {
            return updated_time;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setAddress_book_id(String address_book_id) {
            this.address_book_id = address_book_id;
        }

        public void setAddress_city(String address_city) {
            this.address_city = address_city;
        }

        public void setAddress_city_id(String address_city_id) {
            this.address_city_id = address_city_id;
        }

        public void setAddress_country(String address_country) {
            this.address_country = address_country;
        }

        public void setAddress_country_code(String address_country_code) {
            this.address_country_code = address_country_code;
        }

        public void setAddress_country_id(String address_country_id) {
            this.address_country_id = address_country_id;
        }

        public void setAddress_county(String address_county) {
            this.address_county = address_county;
        }

        public void setAddress_county_id(String address_county_id) {
            this.address_county_id = address_county_id;
        }

        public void setAddress_email(String address_email) {
            this.address_email = address_email;
        }

        public void setAddress_mobile_phone(String address_mobile_phone) {
            this.address_mobile_phone = address_mobile_phone;
        }

        public void setAddress_name(String address_name) {
            this.address_name = address_name;
        }

        public void setAddress_phone(String address_phone) {
            this.address_phone = address_phone;
        }

        public void setAddress_state(String address_state) {
            this.address_state = address_state;
        }

        public void setAddress_state_id(String address_state_id) {
            this.address_state_id = address_state_id;
        }

        public void setAddress_status(String address_status) {
            this.address_status = address_status;
        }

        public void setAddress_street(String address_street) {
            this.address_street = address_street;
        }

        public void setAddress_tips_content(String address_tips_content) {
            this.address_tips_content = address_tips_content;
        }

        public void setAddress_tips_title(String address_tips_title) {
            this.address_tips_title = address_tips_title;
        }

        public void setAddress_zip(String address_zip) {
            this.address_zip = address_zip;
        }

        public void setIs_default(String is_default) {
            this.is_default = is_default;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setSubmit_time(String submit_time) {
            this.submit_time = submit_time;
        }

        public void setUpdated_time(String updated_time) {
            this.updated_time = updated_time;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        /**
         * Builds a single-line dump of the fields from address_book_id to updated_time in
         * declaration order, each value quoted. A null field shows as address_zip='null', because
         * concatenation turns null into that text.
         */
        @Override
        public String toString() {
            return "DataBean{" +
                    "address_book_id='" + address_book_id + '\'' +
                    ", user_id='" + user_id + '\'' +
                    ", address_country_code='" + address_country_code + '\'' +
                    ", address_country='" + address_country + '\'' +
                    ", address_county='" + address_county + '\'' +
                    ", address_state='" + address_state + '\'' +
                    ", address_city='" + address_city + '\'' +
                    ", address_street='" + address_street + '\'' +
                    ", address_zip='" + address_zip + '\'' +
                    ", address_name='" + address_name + '\'' +
                    ", address_email='" + address_email + '\'' +
                    ", address_phone='" + address_phone + '\'' +
                    ", address_mobile_phone='" + address_mobile_phone + '\'' +
                    ", address_country_id='" + address_country_id + '\'' +
                    ", address_state_id='" + address_state_id + '\'' +
                    ", address_city_id='" + address_city_id + '\'' +
                    ", address_county_id='" + address_county_id + '\'' +
                    ", is_default='" + is_default + '\'' +
                    ", address_status='" + address_status + '\'' +
                    ", remark='" + remark + '\'' +
                    ", submit_time='" + submit_time + '\'' +
                    ", updated_time='" + updated_time + '\'' +
                    '}';
        }
    }
}
