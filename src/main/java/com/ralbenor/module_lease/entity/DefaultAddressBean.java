/*
 * Holds a default-address reply: DataBean carries one address book entry with its ids, region
 * names, street details, flag strings and a list of TagsBean labels. Region data comes in pairs:
 * an id string such as address_city_id alongside a readable name such as address_city. Each field
 * has a plain getter and setter, and nothing is validated or derived. A caller that edits an entry
 * must therefore keep each id and its name in step itself.
 */
package com.ralbenor.module_lease.entity;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

import java.util.List;

public class DefaultAddressBean extends BaseResponse {

    /**
     * data : {"address_book_id":"110759","address_country_id":"0","address_mobile_phone":"","address_name":"","address_street":"","address_city_id":"P3","address_county_id":"P11","address_state_id":"C70","street_number":"","is_default":"1","address_state":"福建省","address_city":"泉州市","address_county":"泉港区","is_encryption":"1","tag":"","tags":[{"id":"1","name":"家","is_selected":"0"},{"id":"2","name":"公司","is_selected":"1"}]}
     */
    private DataBean data;
    /**
     * Returns null until setData is called or the field is filled, so read nested fields only
     * after a null check.
     */
    public DataBean getData() {
        return data;
    }
    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * All fifteen scalar fields are declared in one statement above tags. Adding a field there
     * means also adding its getter and setter by hand.
     */
    public static class DataBean {
        /**
         * address_book_id : 110759
         * address_country_id : 0
         * address_mobile_phone :
         * address_name :
         * address_street :
         * address_city_id : P3
         * address_county_id : P11
         * address_state_id : C70
         * street_number :
         * is_default : 1
         * address_state : 福建省
         * address_city : 泉州市
         * address_county : 泉港区
         * is_encryption : 1
         * tag : 标签
         * tags : [{"id":"1","name":"家","is_selected":"0"},{"id":"2","name":"公司","is_selected":"1"}]
         */
        private String address_book_id,address_country_id,address_mobile_phone,
                address_name,address_street,address_city_id,address_county_id,address_state_id,
                street_number,is_default, address_state, address_city, address_county, is_encryption,tag;
        private List<TagsBean> tags;

        public String getAddress_book_id() {
            return address_book_id;
        }

        public String getAddress_city() {
            return address_city;
        }

        public String getAddress_city_id() {
            return address_city_id;
        }

        /**
         * address_country_id and address_county_id differ by one letter and are separate fields.
         * The sample holds 0 for the first and P11 for the second.
         */
        public String getAddress_country_id() {
            return address_country_id;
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

        /**
         * is_default and is_encryption are flag strings, "1" in the sample. "1".equals(value) is
         * false for null, so a missing flag reads as off.
         */
        public String getIs_default() {
            return is_default;
        }

        public String getIs_encryption() {
            return is_encryption;
        }

        public String getStreet_number() {
            return street_number;
        }
        /**
         * tag is a single string while tags is a list of TagsBean. The two are stored separately,
         * and no method here links them.
         */
        public String getTag() {
            return tag;
        }

        /**
         * Returns the stored list itself, so adding or removing TagsBean items through it changes
         * this DataBean.
         */
        public List<TagsBean> getTags() {
            return tags;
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
        public void setAddress_country_id(String address_country_id) {
            this.address_country_id = address_country_id;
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
        public void setIs_default(String is_default) {
            this.is_default = is_default;
        }
        public void setIs_encryption(String is_encryption) {
            this.is_encryption = is_encryption;
        }
        public void setStreet_number(String street_number) {
            this.street_number = street_number;
        }
        public void setTag(String tag) {
            this.tag = tag;
        }
        /**
         * Replaces the list reference; passing null makes getTags return null.
         */
        public void setTags(List<TagsBean> tags) {
            this.tags = tags;
        }

        /**
         * One selectable address label. The sample marks exactly one of them as "1", but nothing
         * here enforces a single selection.
         */
        public static class TagsBean {
            /**
             * id : 1
             * name : 家
             * is_selected : 0
             */
            private String id, name, is_selected;

            public String getId() {
                return id;
            }

            /**
             * Selection flag as a string. Compare it with "1".equals rather than parsing it, since
             * Integer.parseInt(null) throws NumberFormatException.
             */
            public String getIs_selected() {
                return is_selected;
            }

            public String getName() {
                return name;
            }
            public void setId(String id) {
                this.id = id;
            }
            public void setIs_selected(String is_selected) {
                this.is_selected = is_selected;
            }
            public void setName(String name) {
                this.name = name;
            }

        }
    }
}
