/*
 * Models a response whose data groups an order contact name and phone, two send-type options and a
 * user address record. Callers read it level by level: getData first, then getOrder_info,
 * getSend_type or getUser_info. Any of these may return null if that part was never set, so each
 * level needs a null check. Every class here implements Serializable and declares no
 * serialVersionUID, so the default id is computed from the class shape. Adding, removing or
 * renaming a field changes that id and stops older serialized copies from being read back.
 */
package com.ralbenor.hdphone.mvp.entity.order;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;
import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

/**
 * The static changeQuickRedirect field in each class is the slot the Robust hot-patch library uses
 * for that class. Java serialization does not write static fields, so it never travels with an
 * instance.
 */
public class AfterSaleNextStepBean extends BaseResponse implements Serializable{
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null until setData is called or the response is filled in. getData hands back the same
     * object, not a copy, so changes made through it show in this bean.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Groups the three parts. Each field is independent, so one can be present while another is
     * null.
     */
    public static class DataBean implements Serializable{
        public static ChangeQuickRedirect changeQuickRedirect;

        private OrderInfoBean order_info;
        private SendTypeBean send_type;
        private UserInfoBean user_info;

        public OrderInfoBean getOrder_info() {
            return order_info;
        }

        public SendTypeBean getSend_type() {
            return send_type;
        }

        public UserInfoBean getUser_info() {
            return user_info;
        }

        public void setOrder_info(OrderInfoBean order_info) {
            this.order_info = order_info;
        }

        public void setSend_type(SendTypeBean send_type) {
            this.send_type = send_type;
        }

        public void setUser_info(UserInfoBean user_info) {
            this.user_info = user_info;
        }
    }

    /**
     * Address fields, including the region ids, are all strings, so ids must be compared as text:
     * "05" and "5" are different values here.
     */
    public static class UserInfoBean implements Serializable{
        public static ChangeQuickRedirect changeQuickRedirect;

        private String address_book_id;
        private String address_city;
        private String address_city_id;
        private String address_county;
        private String address_county_id;
        private String address_mobile_phone;
        private String address_name;
        private String address_state;
        private String address_state_id;
        private String address_street;
        /**
         * is_default and submit_time are primitives: when never set they read 0, which cannot be
         * told apart from an explicit 0.
         */
        private int is_default;
        private long submit_time;

        public String getAddress_book_id() {
            return address_book_id;
        }

        public String getAddress_city() {
            return address_city;
        }

        public String getAddress_city_id() {
            return address_city_id;
        }

        public String getAddress_county() {
            return address_county;
        }

        public String getAddress_county_id() {
            return address_county_id;
        }

        public String getAddress_mobile_phone() {
            return address_mobile_phone;
        }

        public String getAddress_name() {
            return address_name;
        }

        public String getAddress_state() {
            return address_state;
        }

        public String getAddress_state_id() {
            return address_state_id;
        }

        public String getAddress_street() {
            return address_street;
        }

        public int getIs_default() {
            return is_default;
        }

        public long getSubmit_time() {
            return submit_time;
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

        public void setAddress_county(String address_county) {
            this.address_county = address_county;
        }

        public void setAddress_county_id(String address_county_id) {
            this.address_county_id = address_county_id;
        }

        public void setAddress_mobile_phone(String address_mobile_phone) {
            this.address_mobile_phone = address_mobile_phone;
        }

        public void setAddress_name(String address_name) {
            this.address_name = address_name;
        }

        public void setAddress_state(String address_state) {
            this.address_state = address_state;
        }

        public void setAddress_state_id(String address_state_id) {
            this.address_state_id = address_state_id;
        }

        public void setAddress_street(String address_street) {
            this.address_street = address_street;
        }

        public void setIs_default(int is_default) {
            this.is_default = is_default;
        }

        public void setSubmit_time(long submit_time) {
            this.submit_time = submit_time;
        }
    }

    /**
     * Holds exactly two options, one and two, as separate fields rather than a list; a third
     * choice would need a new field and accessors.
     */
    public static class SendTypeBean implements Serializable{
        public static ChangeQuickRedirect changeQuickRedirect;

        private TypeBean one;
        private TypeBean two;

        public TypeBean getOne() {
            return one;
        }

        public TypeBean getTwo() {
            return two;
        }

        public void setOne(TypeBean one) {
            this.one = one;
        }

        public void setTwo(TypeBean two) {
            this.two = two;
        }

        /**
         * Each option is three strings; type is kept as text, so callers compare it with equals
         * rather than ==.
         */
        public static class TypeBean implements Serializable{
            public static ChangeQuickRedirect changeQuickRedirect;

            private String describe;
            private String name;
            private String type;

            public String getDescribe() {
                return describe;
            }

            public String getName() {
                return name;
            }

            public String getType() {
                return type;
            }

            public void setDescribe(String describe) {
                this.describe = describe;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setType(String type) {
                this.type = type;
            }
        }
    }

    /**
     * Only a contact name and a phone, both strings that stay null until set.
     */
    public static class OrderInfoBean implements Serializable{
        public static ChangeQuickRedirect changeQuickRedirect;

        private String contacts;
        private String phone;

        public String getContacts() {
            return contacts;
        }

        public String getPhone() {
            return phone;
        }

        public void setContacts(String contacts) {
            this.contacts = contacts;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }
    }
}
