/*
 * Holds the order-submission response: one DataBean with pricing, product, SKU, identity and
 * coupon fields as strings, plus a list of CouponListBean entries. DataBean is read-only from
 * outside, with getters only. Each coupon has setters for all fields and an extra boolean expand
 * flag. All values are returned as stored, null when absent, and counts or amounts need parsing by
 * the caller.
 */
package com.ralbenor.module_lease.entity;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

import java.util.List;

/**
 * 华测 提交订单的数据
 */

public class HuaCeCommitOrderBean extends BaseResponse{

    /**
     * No setter exists, so data can only be filled reflectively, and callers get null until then.
     */
    private DataBean data;
    public DataBean getData() {
        return data;
    }
    public static class DataBean {

        /**
         * Every price, count and flag here is a String. For example, coupon_count and the size of
         * coupon_list are independent values that nothing here keeps in step.
         */
        private String first_pay;
        private String security_price;
        private String user_id;
        private String total_price;
        private String total_deposit_price;
        private String month_price;
        private String product_id;
        private String sku_id;
        private String total_lease_price;
        private String lease;
        private String product_name;
        private String age;
        private String id_card_name;
        private String spec;
        private String id_card_id;
        private String nation;
        private String main_pic;
        private String is_free_status;
        private String coupon_count;
        /**
         * Returned by reference from getCoupon_list, so edits to the list or to its coupons, such
         * as setExpand, are visible to anything else holding this DataBean; it may be null when
         * absent.
         */
        private List<CouponListBean> coupon_list;

        public String getFirst_pay() {
            return first_pay;
        }

        public String getSecurity_price() {
            return security_price;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getTotal_price() {
            return total_price;
        }

        public String getTotal_deposit_price() {
            return total_deposit_price;
        }

        public String getMonth_price() {
            return month_price;
        }

        public String getProduct_id() {
            return product_id;
        }

        public String getSku_id() {
            return sku_id;
        }

        public String getTotal_lease_price() {
            return total_lease_price;
        }

        public String getLease() {
            return lease;
        }

        public String getProduct_name() {
            return product_name;
        }

        public String getAge() {
            return age;
        }

        public String getId_card_name() {
            return id_card_name;
        }

        public String getSpec() {
            return spec;
        }

        public String getId_card_id() {
            return id_card_id;
        }

        public String getNation() {
            return nation;
        }

        public String getMain_pic() {
            return main_pic;
        }

        public String getIs_free_status() {
            return is_free_status;
        }

        public String getCoupon_count() {
            return coupon_count;
        }

        public List<CouponListBean> getCoupon_list() {
            return coupon_list;
        }

        /**
         * A mutable coupon entry: all fields can be rewritten through setters after filling, and
         * the changes land on the same object held in coupon_list.
         */
        public static class CouponListBean {

            private String title;
            private String explain_word;
            private String coupon_code;
            private String begin_at;
            private String over_at;
            private String coupon_id;
            private String use_at;
            private String user_coupon_id;
            /**
             * is_enabled and is_be_overdue are strings, not booleans, so a check must compare
             * their text rather than test truth, and a missing value is null.
             */
            private String is_enabled;
            private String reduce_cost;
            private String coupon_limit;
            private String is_be_overdue;
            private String jump_url;
            private String month_limit_desc;
            /**
             * expand is a primitive boolean, so it starts false on a new instance and stays false
             * when a filler leaves it unset, unlike the string fields, which stay null.
             */
            private boolean expand;

            public String getTitle() {
                return title;
            }

            public String getExplain_word() {
                return explain_word;
            }

            public String getCoupon_code() {
                return coupon_code;
            }

            public String getBegin_at() {
                return begin_at;
            }

            public String getOver_at() {
                return over_at;
            }

            public String getCoupon_id() {
                return coupon_id;
            }

            public String getUse_at() {
                return use_at;
            }

            public String getUser_coupon_id() {
                return user_coupon_id;
            }

            public String getIs_enabled() {
                return is_enabled;
            }

            public String getReduce_cost() {
                return reduce_cost;
            }

            public String getCoupon_limit() {
                return coupon_limit;
            }

            public String getIs_be_overdue() {
                return is_be_overdue;
            }

            public String getJump_url() {
                return jump_url;
            }

            public String getMonth_limit_desc() {
                return month_limit_desc;
            }

            public boolean isExpand() {
                return expand;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setExplain_word(String explain_word) {
                this.explain_word = explain_word;
            }

            public void setCoupon_code(String coupon_code) {
                this.coupon_code = coupon_code;
            }

            public void setBegin_at(String begin_at) {
                this.begin_at = begin_at;
            }

            public void setOver_at(String over_at) {
                this.over_at = over_at;
            }

            public void setCoupon_id(String coupon_id) {
                this.coupon_id = coupon_id;
            }

            public void setUse_at(String use_at) {
                this.use_at = use_at;
            }

            public void setUser_coupon_id(String user_coupon_id) {
                this.user_coupon_id = user_coupon_id;
            }

            public void setIs_enabled(String is_enabled) {
                this.is_enabled = is_enabled;
            }

            public void setReduce_cost(String reduce_cost) {
                this.reduce_cost = reduce_cost;
            }

            public void setCoupon_limit(String coupon_limit) {
                this.coupon_limit = coupon_limit;
            }

            public void setIs_be_overdue(String is_be_overdue) {
                this.is_be_overdue = is_be_overdue;
            }

            public void setJump_url(String jump_url) {
                this.jump_url = jump_url;
            }

            public void setMonth_limit_desc(String month_limit_desc) {
                this.month_limit_desc = month_limit_desc;
            }

            public void setExpand(boolean expand) {
                this.expand = expand;
            }
        }
    }
}
