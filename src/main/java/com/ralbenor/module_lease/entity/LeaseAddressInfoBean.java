/*
 * Holds an address-list response: data is a list of DataBean records, each with string fields for
 * address parts, contact details, region ids, default flag, status and timestamps. Every DataBean
 * field is public and also has a getter and setter, so code can read or write either way with the
 * same effect. Both classes implement Serializable with fixed serialVersionUID values, and
 * toString prints every field of a record.
 */
package com.ralbenor.module_lease.entity;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

import java.io.Serializable;
import java.util.List;

/**
 * 地址列表的数据
 */

public class LeaseAddressInfoBean extends BaseResponse implements Serializable {

    /**
     * A fixed serialVersionUID keeps serialized instances compatible across rebuilds of this
     * class; changing it makes older serialized data fail with InvalidClassException.
     */
    private static final long serialVersionUID = 338989200954930472L;
    /**
     * A list rather than a single object. null (absent) is distinct from an empty list, so callers
     * should test both before indexing.
     */
    private List<DataBean> data;


    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Records are serialized as part of the outer list, so they must stay Serializable, and any
     * field type added here must be Serializable too.
     */
    public static class DataBean implements Serializable{

        private static final long serialVersionUID = 166885866536968656L;

        /**
         * Fields are public, so direct assignment bypasses the setters. Nothing validates or
         * normalizes any value either way, and unset fields stay null.
         */
        public String address_book_id;
        public String address_city;
        public String address_city_id;
        public String address_country;
        public String address_country_code;
        public String address_country_id;
        /**
         * address_county and address_country differ by one letter, and each has its own id field,
         * so check the spelling when reading either one.
         */
        public String address_county;
        public String address_county_id;
        public String address_email;
        public String address_mobile_phone;
        public String address_name;
        public String address_phone;
        public String address_state;
        public String address_state_id;
        public String address_status;
        public String address_street;
        public String address_zip;
        /**
         * idCardName is the only camelCase field here, and its getter and setter follow that
         * spelling rather than the underscore style of the others.
         */
        public String idCardName;
        /**
         * is_default is a string, so finding the default address means comparing its text; no
         * boolean conversion happens here.
         */
        public String is_default;
        public String remark;
        public String submit_time;
        public String updated_time;
        public String user_id;

        public String getAddress_book_id() {
            return address_book_id;
        }

        public void setAddress_book_id(String address_book_id) {
            this.address_book_id = address_book_id;
        }

        public String getAddress_city() {
            return address_city;
        }

        public void setAddress_city(String address_city) {
            this.address_city = address_city;
        }

        public String getAddress_city_id() {
            return address_city_id;
        }

        public void setAddress_city_id(String address_city_id) {
            this.address_city_id = address_city_id;
        }

        public String getAddress_country() {
            return address_country;
        }

        public void setAddress_country(String address_country) {
            this.address_country = address_country;
        }

        public String getAddress_country_code() {
            return address_country_code;
        }

        public void setAddress_country_code(String address_country_code) {
            this.address_country_code = address_country_code;
        }

        public String getAddress_country_id() {
            return address_country_id;
        }

        public void setAddress_country_id(String address_country_id) {
            this.address_country_id = address_country_id;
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

        public String getAddress_email() {
            return address_email;
        }

        public void setAddress_email(String address_email) {
            this.address_email = address_email;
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

        public String getAddress_phone() {
            return address_phone;
        }

        public void setAddress_phone(String address_phone) {
            this.address_phone = address_phone;
        }

        public String getAddress_state() {
            return address_state;
        }

        public void setAddress_state(String address_state) {
            this.address_state = address_state;
        }

        public String getAddress_state_id() {
            return address_state_id;
        }

        public void setAddress_state_id(String address_state_id) {
            this.address_state_id = address_state_id;
        }

        public String getAddress_status() {
            return address_status;
        }

        public void setAddress_status(String address_status) {
            this.address_status = address_status;
        }

        public String getAddress_street() {
            return address_street;
        }

        public void setAddress_street(String address_street) {
            this.address_street = address_street;
        }

        public String getAddress_zip() {
            return address_zip;
        }

        public void setAddress_zip(String address_zip) {
            this.address_zip = address_zip;
        }

        public String getIdCardName() {
            return idCardName;
        }

        public void setIdCardName(String idCardName) {
            this.idCardName = idCardName;
        }

        public String getIs_default() {
            return is_default;
        }

        public void setIs_default(String is_default) {
            this.is_default = is_default;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getSubmit_time() {
            return submit_time;
        }

        public void setSubmit_time(String submit_time) {
            this.submit_time = submit_time;
        }

        public String getUpdated_time() {
            return updated_time;
        }

        public void setUpdated_time(String updated_time) {
            this.updated_time = updated_time;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }


        @Override
        public String toString() {
            // The label reads PropertyBean rather than DataBean, so log lines from these records
            // carry that name. Fields print in a fixed order that differs from declaration order.
            // is_default, submit_time and updated_time are printed without quotes while the others
            // are quoted, and a null field prints as the text null.
            return "PropertyBean{" +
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
                    ", is_default=" + is_default +
                    ", address_status='" + address_status + '\'' +
                    ", remark='" + remark + '\'' +
                    ", submit_time=" + submit_time +
                    ", updated_time=" + updated_time +
                    ", idCardName='" + idCardName + '\'' +
                    '}';
        }
    }
}
