/*
 * Models a response whose data is a list of AddressData entries. Each entry is a flat record of a
 * contact name, a phone number, an address book id, and a country/state/city/county/street
 * hierarchy in which every level except street has both a text field and an id field. Every value
 * is a string, including is_default, so callers compare text rather than booleans or numbers. The
 * two toString methods build a readable dump: the outer one prints the list, and a standard list
 * prints each entry through AddressData.toString.
 */
package com.ralbenor.module_recycle.bean.entity;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

import java.io.Serializable;
import java.util.List;

public class RecycleAddressBookBean extends BaseResponse {

    /**
     * Starts null when never set. setData stores the given list reference and getData returns that
     * same instance, so changes made through the returned list are seen here too.
     */
    private List<AddressData> data;

    public List<AddressData> getData() {
        return data;
    }

    public void setData(List<AddressData> data) {
        this.data = data;
    }

    /**
     * String concatenation turns a null list into the text null, so an empty response prints as
     * RecycleAddressBookBean{data=null} instead of throwing.
     */
    @Override
    public String toString() {
        return "RecycleAddressBookBean{" +
                "data=" + data +
                '}';
    }

    /**
     * AddressData implements Serializable by itself, so a single entry can be serialized without
     * the enclosing response.
     */
    public static class AddressData implements Serializable {

        private String address_name;
        private String address_phone;
        /**
         * Identifier of this entry, kept as a string; nothing here checks it for uniqueness or
         * format.
         */
        private String address_book_id;
        private String address_country;
        private String address_state;
        private String address_city;
        private String address_county;
        private String address_street;
        /**
         * Each *_id field pairs with the text field of the same level above, for example
         * address_city with address_city_id. The setters are independent, so setting one side
         * never touches the other and the two can disagree.
         */
        private String address_country_id;
        private String address_state_id;
        private String address_city_id;
        private String address_county_id;
        /**
         * Kept as a string rather than a boolean; this class gives its values no meaning and
         * leaves it null until setIs_default runs.
         */
        private String is_default;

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

        public String getAddress_country_id() {
            return address_country_id;
        }

        public String getAddress_county() {
            return address_county;
        }

        public String getAddress_county_id() {
            return address_county_id;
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

        public String getAddress_street() {
            return address_street;
        }

        public String getIs_default() {
            return is_default;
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

        public void setAddress_country_id(String address_country_id) {
            this.address_country_id = address_country_id;
        }

        public void setAddress_county(String address_county) {
            this.address_county = address_county;
        }

        public void setAddress_county_id(String address_county_id) {
            this.address_county_id = address_county_id;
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

        public void setAddress_street(String address_street) {
            this.address_street = address_street;
        }

        public void setIs_default(String is_default) {
            this.is_default = is_default;
        }

        /**
         * Fields print in a different order from their declaration, with county before state and
         * city. A null field prints as the text null inside quotes, for example
         * address_phone='null'.
         */
        @Override
        public String toString() {
            return "AddressData{" +
                    "address_name='" + address_name + '\'' +
                    ", address_phone='" + address_phone + '\'' +
                    ", address_book_id='" + address_book_id + '\'' +
                    ", address_country='" + address_country + '\'' +
                    ", address_county='" + address_county + '\'' +
                    ", address_state='" + address_state + '\'' +
                    ", address_city='" + address_city + '\'' +
                    ", address_street='" + address_street + '\'' +
                    ", address_country_id='" + address_country_id + '\'' +
                    ", address_state_id='" + address_state_id + '\'' +
                    ", address_city_id='" + address_city_id + '\'' +
                    ", address_county_id='" + address_county_id + '\'' +
                    ", is_default='" + is_default + '\'' +
                    '}';
        }
    }
}
