/*
 * Models the response for confirming a lease order. The BaseResponse envelope wraps a DataBean
 * holding the product and SKU, price and deposit totals, lease terms, identity-card details,
 * coupons and a list of addresses. DataBean and its nested AddressInfoBean are plain getter/setter
 * holders with no validation. Every field may therefore be null except the primitive
 * is_free_status, which defaults to false. Both classes override toString to print a selection of
 * their fields, with the address list nested inside the DataBean output.
 */
package com.ralbenor.module_lease.entity;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

import java.util.List;

public class LeaseOrderConfirmBean extends BaseResponse {

    /**
     * Null until set; this class does not validate it, so callers test for null before reading.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * A static nested class, so it can be created on its own without an enclosing
     * LeaseOrderConfirmBean.
     */
    public static class DataBean {

        private String product_id;//商品id
        private String first_pay;//首期免费标识
        private String nation;//国家
        private String lease_contract_url;//免息规则说明文字协议地址
        private String security_price;//首期免费提示
        private String product_name;//商品名称
        private String month_price;//月租金
        private String spec;//规格
        private String age;//租赁期限
        /**
         * The totals are stored, not computed. Nothing here checks that total_price equals
         * total_lease_price plus total_deposit_price, and as Strings they must be parsed before
         * any arithmetic.
         */
        private String total_deposit_price;//总押金
        private String total_lease_price;//总租金
        private String total_price;//总价
        private String main_pic;//商品图片
        private String lease;//商品租期
        private String sku_id;//sku_id
        private String id_card_name;//身份证姓名
        private String id_card_id;//身份证ID
        /**
         * A boxed Integer, so it is null when never set; unboxing it, as in int n =
         * getCoupon_count(), then throws NullPointerException.
         */
        private Integer coupon_count;//优惠券数量

        /**
         * Returns the stored list itself. Its length is separate from coupon_count, and nothing
         * here keeps the two in step.
         */
        public List<LeaseCouponResponse.LeaseCouponDataBean> getCoupon_list() {
            return coupon_list;
        }

        public void setCoupon_list(List<LeaseCouponResponse.LeaseCouponDataBean> coupon_list) {
            this.coupon_list = coupon_list;
        }

        private List<LeaseCouponResponse.LeaseCouponDataBean> coupon_list;


        /**
         * Address entries kept in the order they were stored. AddressInfoBean.is_default is a
         * String, so finding the default entry means comparing text.
         */
        private List<AddressInfoBean> address_list;
        /**
         * Primitive boolean, so unlike the other fields it is never null and reads false when
         * never set.
         */
        private boolean is_free_status;

        public boolean isIs_free_status() {
            return is_free_status;
        }

        public void setIs_free_status(boolean is_free_status) {
            this.is_free_status = is_free_status;
        }

        public String getProduct_id() {
            return product_id;
        }

        public void setProduct_id(String product_id) {
            this.product_id = product_id;
        }

        public String getFirst_pay() {
            return first_pay;
        }

        public void setFirst_pay(String first_pay) {
            this.first_pay = first_pay;
        }

        public String getNation() {
            return nation;
        }

        public void setNation(String nation) {
            this.nation = nation;
        }

        public String getLease_contract_url() {
            return lease_contract_url;
        }

        public void setLease_contract_url(String lease_contract_url) {
            this.lease_contract_url = lease_contract_url;
        }

        public String getSecurity_price() {
            return security_price;
        }

        public void setSecurity_price(String security_price) {
            this.security_price = security_price;
        }

        public String getProduct_name() {
            return product_name;
        }

        public void setProduct_name(String product_name) {
            this.product_name = product_name;
        }

        public String getMonth_price() {
            return month_price;
        }

        public void setMonth_price(String month_price) {
            this.month_price = month_price;
        }

        public String getSpec() {
            return spec;
        }

        public void setSpec(String spec) {
            this.spec = spec;
        }

        public String getAge() {
            return age;
        }

        public void setAge(String age) {
            this.age = age;
        }

        public String getTotal_deposit_price() {
            return total_deposit_price;
        }

        public void setTotal_deposit_price(String total_deposit_price) {
            this.total_deposit_price = total_deposit_price;
        }

        public String getTotal_lease_price() {
            return total_lease_price;
        }

        public void setTotal_lease_price(String total_lease_price) {
            this.total_lease_price = total_lease_price;
        }

        public String getTotal_price() {
            return total_price;
        }

        public void setTotal_price(String total_price) {
            this.total_price = total_price;
        }

        public String getMain_pic() {
            return main_pic;
        }

        public void setMain_pic(String main_pic) {
            this.main_pic = main_pic;
        }

        public String getLease() {
            return lease;
        }

        public void setLease(String lease) {
            this.lease = lease;
        }

        public String getSku_id() {
            return sku_id;
        }

        public void setSku_id(String sku_id) {
            this.sku_id = sku_id;
        }

        public String getId_card_name() {
            return id_card_name;
        }

        public void setId_card_name(String id_card_name) {
            this.id_card_name = id_card_name;
        }

        public String getId_card_id() {
            return id_card_id;
        }

        public void setId_card_id(String id_card_id) {
            this.id_card_id = id_card_id;
        }

        public List<AddressInfoBean> getAddress_list() {
            return address_list;
        }

        public void setAddress_list(List<AddressInfoBean> address_list) {
            this.address_list = address_list;
        }

        public Integer getCoupon_count() {
            return coupon_count;
        }

        public void setCoupon_count(Integer coupon_count) {
            this.coupon_count = coupon_count;
        }

        /**
         * Prints only some of the fields. nation, lease_contract_url, age, total_price,
         * id_card_name, id_card_id, coupon_count and coupon_list are left out, and a null field
         * prints as the text null. A new field appears here only if it is added to this
         * concatenation.
         */
        @Override
        public String toString() {
            // The address list is appended through its own toString. For standard lists this
            // prints [a, b], using AddressInfoBean.toString for each entry.
            return "PropertyBean{" +
                    "is_free_status=" + is_free_status +
                    ", main_pic='" + main_pic + '\'' +
                    ", product_name='" + product_name + '\'' +
                    ", spec='" + spec + '\'' +
                    ", month_price=" + month_price +
                    ", total_lease_price=" + total_lease_price +
                    ", total_deposit_price=" + total_deposit_price +
                    ", sku_id='" + sku_id + '\'' +
                    ", lease='" + lease + '\'' +
                    ", product_id='" + product_id + '\'' +
                    ", security_price=" + security_price +
                    ", first_pay=" + first_pay +
                    ", address_list=" + address_list +
                    '}';
        }

        /**
         * One stored address. Names and ids for state, city and county are kept side by side as
         * Strings, and nothing here checks that a name matches its id.
         */
        public static class AddressInfoBean {

            private String address_book_id;
            private String address_county;
            private String address_state;
            private String address_city;
            private String address_street;
            private String address_name;
            private String address_mobile_phone;
            private String address_state_id;
            private String address_city_id;
            private String address_county_id;
            /**
             * A String flag rather than a boolean, so its meaning depends on the text the caller
             * compares it against.
             */
            private String is_default;
            /**
             * Kept as raw text; no date parsing happens here.
             */
            private String submit_time;

            public String getAddress_book_id() {
                return address_book_id;
            }

            public void setAddress_book_id(String address_book_id) {
                this.address_book_id = address_book_id;
            }

            public String getAddress_county() {
                return address_county;
            }

            public void setAddress_county(String address_county) {
                this.address_county = address_county;
            }

            public String getAddress_state() {
                return address_state;
            }

            public void setAddress_state(String address_state) {
                this.address_state = address_state;
            }

            public String getAddress_city() {
                return address_city;
            }

            public void setAddress_city(String address_city) {
                this.address_city = address_city;
            }

            public String getAddress_street() {
                return address_street;
            }

            public void setAddress_street(String address_street) {
                this.address_street = address_street;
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

            public String getAddress_city_id() {
                return address_city_id;
            }

            public void setAddress_city_id(String address_city_id) {
                this.address_city_id = address_city_id;
            }

            public String getAddress_county_id() {
                return address_county_id;
            }

            public void setAddress_county_id(String address_county_id) {
                this.address_county_id = address_county_id;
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


            /**
             * Prints every field in declaration order with each value quoted, so a null field
             * appears as 'null'.
             */
            @Override
            public String toString() {
                return "AddressInfoBean{" +
                        "address_book_id='" + address_book_id + '\'' +
                        ", address_county='" + address_county + '\'' +
                        ", address_state='" + address_state + '\'' +
                        ", address_city='" + address_city + '\'' +
                        ", address_street='" + address_street + '\'' +
                        ", address_name='" + address_name + '\'' +
                        ", address_mobile_phone='" + address_mobile_phone + '\'' +
                        ", address_state_id='" + address_state_id + '\'' +
                        ", address_city_id='" + address_city_id + '\'' +
                        ", address_county_id='" + address_county_id + '\'' +
                        ", is_default='" + is_default + '\'' +
                        ", submit_time='" + submit_time + '\'' +
                        '}';
            }
        }
    }
}
