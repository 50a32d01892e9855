/*
 * Holds the decoded reply for confirming a lucky-draw prize. The base response carries the shared
 * envelope, and DataBean carries the prize image, name, draw price and original price plus one
 * AddressInfoBean for delivery. Data is reached one hop at a time: getData, then
 * DataBean.getAddress_info, then the address fields. Any hop may be null because no field here is
 * initialized. All values are plain mutable fields with paired getters and setters. Every class
 * exposes a static changeQuickRedirect hook for the Robust patch library.
 */
package com.ralbenor.hdphone.mvp.entity.luckdraw;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;
import com.meituan.robust.ChangeQuickRedirect;

public class LuckDrawSureBean extends BaseResponse {
    /**
     * Static hook field that Robust reads when patching; nothing shown assigns it, so here it
     * stays null.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Null until set; callers check it before reaching into DataBean.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Prices are kept as strings, so the draw price and original price reach callers unparsed; any
     * comparison or arithmetic needs a conversion that can fail on blank or non-numeric text.
     */
    public static class DataBean {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * This is the only link from DataBean to the address, so when it is null none of the
         * address getters can be reached.
         */
        private AddressInfoBean address_info;
        private String product_img;
        private String product_name;
        private String draw_price;
        private String ori_price;

        public AddressInfoBean getAddress_info() {
            return address_info;
        }

        public void setAddress_info(AddressInfoBean address_info) {
            this.address_info = address_info;
        }

        public String getProduct_img() {
            return product_img;
        }

        public void setProduct_img(String product_img) {
            this.product_img = product_img;
        }

        public String getProduct_name() {
            return product_name;
        }

        public void setProduct_name(String product_name) {
            this.product_name = product_name;
        }

        public String getDraw_price() {
            return draw_price;
        }

        public void setDraw_price(String draw_price) {
            this.draw_price = draw_price;
        }

        public String getOri_price() {
            return ori_price;
        }

        public void setOri_price(String ori_price) {
            this.ori_price = ori_price;
        }
    }

    /**
     * AddressInfoBean is nested in LuckDrawSureBean, not in DataBean, so it is written
     * LuckDrawSureBean.AddressInfoBean. Each region level (state, city, county) comes as an id and
     * a name pair. Street, default flag and submit time are also strings, and no format is
     * enforced on any of them.
     */
    public static class AddressInfoBean {
        public static ChangeQuickRedirect changeQuickRedirect;
        private String address_book_id;
        private String address_name;
        private String address_mobile_phone;
        private String address_state_id;
        private String address_state;
        private String address_city_id;
        private String address_city;
        private String address_county_id;
        private String address_county;
        private String address_street;
        private String is_default;
        private String submit_time;

        public String getAddress_book_id() {
            return address_book_id;
        }

        public void setAddress_book_id(String address_book_id) {
            this.address_book_id = address_book_id;
        }

        public String getAddress_name() {
            return address_name;
        }

        public void setAddress_name(String address_name) {
            this.address_name = address_name;
        }

        public String getAddress_mobile_phone() {
            return address_mobile_phone;
        }

        public void setAddress_mobile_phone(String address_mobile_phone) {
            this.address_mobile_phone = address_mobile_phone;
        }

        public String getAddress_state_id() {
            return address_state_id;
        }

        public void setAddress_state_id(String address_state_id) {
            this.address_state_id = address_state_id;
        }

        public String getAddress_state() {
            return address_state;
        }

        public void setAddress_state(String address_state) {
            this.address_state = address_state;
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

        public String getAddress_county_id() {
            return address_county_id;
        }

        public void setAddress_county_id(String address_county_id) {
            this.address_county_id = address_county_id;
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

        public String getIs_default() {
            return is_default;
        }

        public void setIs_default(String is_default) {
            this.is_default = is_default;
        }

        public String getSubmit_time() {
            return submit_time;
        }

        public void setSubmit_time(String submit_time) {
            this.submit_time = submit_time;
        }
    }
}
