/*
 * Holds the lease order detail response as a plain data object, with the order itself kept under a
 * single data field next to whatever BaseResponse carries. DataBean stores every order value as a
 * String, and InstructionsBean groups a title, a ps text and a list of ReceiveNoteBean entries.
 * Each value is read and written only through getters and setters. None of them parse, check or
 * convert anything, so a value that was never set stays null until someone reads it.
 */
package com.ralbenor.module_lease.entity;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

import java.util.List;

/**
 * Extends BaseResponse, so the fields declared there sit beside the order payload in one object,
 * and callers reach the order through getData().
 */
public class LeaseOrderDetailBean extends BaseResponse {

    /**
     * Stays null until setData is called, so every caller of getData() must expect null before it
     * reads any order value.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // String concatenation turns a null data into the text "null"; otherwise it calls
        // DataBean.toString, so this output holds only what that method lists.
        return "LeaseOrderDetailBean{" +
                "data=" + data +
                '}';
    }

    /**
     * Static nested class, so it can be created without an outer LeaseOrderDetailBean; the two
     * types below it are inner classes and are tied to an enclosing instance.
     */
    public static class DataBean {
        /**
         * Every field is a String, including amounts, dates and flags, so any arithmetic,
         * comparison or date handling needs a parse step first, and that step must deal with null
         * and text that is not a number.
         */
        private String status_str;
        private String status_remark;
        private String address_name;
        private String product_name;
        /**
         * The price fields are kept side by side and never checked against each other: nothing
         * here makes total_price match month_price times lease, or the deposit parts add up to
         * total_deposit_price.
         */
        private String total_price;
        private String month_price;
        private String total_lease_price;
        private String total_deposit_price;
        private String from_deposit_price;
        private String credit_deposit_price;
        private String deposit_way;
        /**
         * Start and end of the lease are opaque text; this class neither checks their format nor
         * checks that the end comes after the start.
         */
        private String lease_start_at;
        private String lease_end_at;
        private String lease;
        private String address_street;
        private String address_mobile_phone;
        private String order_no;
        private String order_status;
        private String create_at;
        private String status_time;
        private String product_detail_url;
        private String main_pic;
        private String spec;
        /**
         * Kept next to city and address_street as separate strings; nothing here combines them
         * into a full address.
         */
        private String g_state;
        private String g_county;
        private String first_pay;
        /**
         * A flag held as text, so a check like "is it finished" depends on the exact string value
         * and not on a boolean.
         */
        private String is_lease_pay_finish;
        private String security_price;
        private String city;
        /**
         * The one nested object in DataBean; it is null unless setInstructions is called, so the
         * title, ps and list behind it need a null check first.
         */
        private InstructionsBean instructions;
        private String lease_type;


        public String getAddress_mobile_phone() {
            return address_mobile_phone;
        }

        public String getAddress_name() {
            return address_name;
        }

        public String getAddress_street() {
            return address_street;
        }

        public String getCity() {
            return city;
        }

        public String getCreate_at() {
            return create_at;
        }

        public String getCredit_deposit_price() {
            return credit_deposit_price;
        }

        public String getDeposit_way() {
            return deposit_way;
        }

        public String getFirst_pay() {
            return first_pay;
        }

        public String getFrom_deposit_price() {
            return from_deposit_price;
        }

        public String getG_county() {
            return g_county;
        }

        public String getG_state() {
            return g_state;
        }

        /**
         * Returns the stored InstructionsBean itself, so changes made through it show up in this
         * DataBean.
         */
        public InstructionsBean getInstructions() {
            return instructions;
        }

        public String getIs_lease_pay_finish() {
            return is_lease_pay_finish;
        }

        public String getLease() {
            return lease;
        }

        public String getLease_end_at() {
            return lease_end_at;
        }

        public String getLease_start_at() {
            return lease_start_at;
        }

        public String getLease_type() {
            return lease_type;
        }

        public String getMain_pic() {
            return main_pic;
        }

        public String getMonth_price() {
            return month_price;
        }

        public String getOrder_no() {
            return order_no;
        }

        public String getOrder_status() {
            return order_status;
        }

        public String getProduct_detail_url() {
            return product_detail_url;
        }

        public String getProduct_name() {
            return product_name;
        }

        public String getSecurity_price() {
            return security_price;
        }

        public String getSpec() {
            return spec;
        }

        public String getStatus_remark() {
            return status_remark;
        }

        public String getStatus_str() {
            return status_str;
        }

        public String getStatus_time() {
            return status_time;
        }

        public String getTotal_deposit_price() {
            return total_deposit_price;
        }

        public String getTotal_lease_price() {
            return total_lease_price;
        }

        public String getTotal_price() {
            return total_price;
        }


        public void setAddress_mobile_phone(String address_mobile_phone) {
            this.address_mobile_phone = address_mobile_phone;
        }

        public void setAddress_name(String address_name) {
            this.address_name = address_name;
        }

        public void setAddress_street(String address_street) {
            this.address_street = address_street;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setCreate_at(String create_at) {
            this.create_at = create_at;
        }

        public void setCredit_deposit_price(String credit_deposit_price) {
            this.credit_deposit_price = credit_deposit_price;
        }

        public void setDeposit_way(String deposit_way) {
            this.deposit_way = deposit_way;
        }

        public void setFirst_pay(String first_pay) {
            this.first_pay = first_pay;
        }

        public void setFrom_deposit_price(String from_deposit_price) {
            this.from_deposit_price = from_deposit_price;
        }

        public void setG_county(String g_county) {
            this.g_county = g_county;
        }

        public void setG_state(String g_state) {
            this.g_state = g_state;
        }

        public void setInstructions(InstructionsBean instructions) {
            this.instructions = instructions;
        }

        public void setIs_lease_pay_finish(String is_lease_pay_finish) {
            this.is_lease_pay_finish = is_lease_pay_finish;
        }

        public void setLease(String lease) {
            this.lease = lease;
        }

        public void setLease_end_at(String lease_end_at) {
            this.lease_end_at = lease_end_at;
        }

        public void setLease_start_at(String lease_start_at) {
            this.lease_start_at = lease_start_at;
        }

        public void setLease_type(String lease_type) {
            this.lease_type = lease_type;
        }

        public void setMain_pic(String main_pic) {
            this.main_pic = main_pic;
        }

        public void setMonth_price(String month_price) {
            this.month_price = month_price;
        }

        public void setOrder_no(String order_no) {
            this.order_no = order_no;
        }

        public void setOrder_status(String order_status) {
            this.order_status = order_status;
        }

        public void setProduct_detail_url(String product_detail_url) {
            this.product_detail_url = product_detail_url;
        }

        public void setProduct_name(String product_name) {
            this.product_name = product_name;
        }

        public void setSecurity_price(String security_price) {
            this.security_price = security_price;
        }

        public void setSpec(String spec) {
            this.spec = spec;
        }

        public void setStatus_remark(String status_remark) {
            this.status_remark = status_remark;
        }

        public void setStatus_str(String status_str) {
            this.status_str = status_str;
        }

        public void setStatus_time(String status_time) {
            this.status_time = status_time;
        }

        public void setTotal_deposit_price(String total_deposit_price) {
            this.total_deposit_price = total_deposit_price;
        }

        public void setTotal_lease_price(String total_lease_price) {
            this.total_lease_price = total_lease_price;
        }

        public void setTotal_price(String total_price) {
            this.total_price = total_price;
        }

        @Override
        public String toString() {
            // Lists 24 of the 31 fields; total_price, product_detail_url, g_state, g_county,
            // is_lease_pay_finish, city and instructions never appear, so new fields have to be
            // added here by hand. Amount fields go in without quotes and text fields inside single
            // quotes, so a null amount prints as null while a null text field prints as 'null'.
            return "PropertyBean{" +
                    "address_mobile_phone='" + address_mobile_phone + '\'' +
                    ", address_name='" + address_name + '\'' +
                    ", address_street='" + address_street + '\'' +
                    ", create_at='" + create_at + '\'' +
                    ", credit_deposit_price=" + credit_deposit_price +
                    ", deposit_way='" + deposit_way + '\'' +
                    ", first_pay=" + first_pay +
                    ", from_deposit_price=" + from_deposit_price +
                    ", lease='" + lease + '\'' +
                    ", lease_end_at='" + lease_end_at + '\'' +
                    ", lease_start_at='" + lease_start_at + '\'' +
                    ", lease_type='" + lease_type + '\'' +
                    ", main_pic='" + main_pic + '\'' +
                    ", month_price=" + month_price +
                    ", order_no='" + order_no + '\'' +
                    ", order_status='" + order_status + '\'' +
                    ", product_name='" + product_name + '\'' +
                    ", security_price=" + security_price +
                    ", spec='" + spec + '\'' +
                    ", status_remark='" + status_remark + '\'' +
                    ", status_str='" + status_str + '\'' +
                    ", status_time='" + status_time + '\'' +
                    ", total_deposit_price=" + total_deposit_price +
                    ", total_lease_price=" + total_lease_price +
                    '}';
        }

        /**
         * Inner, non-static class: creating one with new from outside needs an existing DataBean,
         * as in dataBean.new InstructionsBean(), and each instance keeps a hidden reference to
         * that DataBean.
         */
        public class InstructionsBean {

            private String title;
            private String ps;
            /**
             * Null until setList is called; an empty list and a missing list are different states,
             * so a loop over it needs a null check first.
             */
            private List<ReceiveNoteBean> list;

            public String getTitle() {
                return title;
            }

            public String getPs() {
                return ps;
            }

            /**
             * Hands back the stored list itself, not a copy, so adding or removing entries through
             * it changes this bean.
             */
            public List<ReceiveNoteBean> getList() {
                return list;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setPs(String ps) {
                this.ps = ps;
            }

            /**
             * Stores the given reference as is, so later changes the caller makes to that list are
             * seen here too.
             */
            public void setList(List<ReceiveNoteBean> list) {
                this.list = list;
            }

            /**
             * Also an inner class, this time of InstructionsBean, so creating one takes an
             * existing InstructionsBean, which in turn needs a DataBean: two outer instances in
             * total.
             */
            public class ReceiveNoteBean {
                /**
                 * The only value in each entry; it is not checked, and it stays null if setCopy is
                 * never called.
                 */
                private String copy;

                public String getCopy() {
                    return copy;
                }

                public void setCopy(String copy) {
                    this.copy = copy;
                }
            }
        }

    }
}
