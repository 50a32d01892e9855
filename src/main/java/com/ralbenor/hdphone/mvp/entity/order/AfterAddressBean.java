/*
 * Carries an after-sale address reply: the base response plus one DataBean with a phone, an
 * address name and an address, each a plain string with a getter and setter.
 */
package com.ralbenor.hdphone.mvp.entity.order;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;
import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class AfterAddressBean extends BaseResponse implements Serializable{
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Null until set; every value in the reply hangs off this one field, so callers check it
     * before reading the phone or address.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * DataBean implements Serializable, so a filled response can be serialized with this
     * field.
     */
    public static class DataBean implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * Each string is stored exactly as given, with no trimming or format check on the phone.
         */
        private String phone;
        private String address_name;
        private String address;

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getAddress_name() {
            return address_name;
        }

        public void setAddress_name(String address_name) {
            this.address_name = address_name;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }
    }
}
