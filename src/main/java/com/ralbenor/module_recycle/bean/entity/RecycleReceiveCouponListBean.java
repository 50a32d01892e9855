/*
 * Models a paged coupon response as a BaseResponse subclass. The outer class wraps one DataBean,
 * which carries the row and page totals and a list of CouponBean entries. Each coupon can in turn
 * carry a list of CouponListDescBean entries. Every value is plain getter and setter state with no
 * validation or derived fields, so numeric-looking values such as totals, price, percent and
 * incr_money reach callers as text and must be parsed there. The toString overrides chain from the
 * outer class into DataBean and then into the list.
 */
package com.ralbenor.module_recycle.bean.entity;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

import java.util.List;

public class RecycleReceiveCouponListBean extends BaseResponse {

    /**
     * data stays null until setData is called, and getData hands back that same reference, so
     * callers must null-check it before reading the totals or the list.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The text is built by string concatenation, which calls DataBean.toString on data; when data
     * is null the result reads "RecycleReceiveCouponListBean{data=null}".
     */
    @Override
    public String toString() {
        return "RecycleReceiveCouponListBean{" +
                "data=" + data +
                '}';
    }

    /**
     * Declared static so it can be created without an enclosing response instance; it holds the
     * paging totals together with the coupon list.
     */
    public static class DataBean {

        /**
         * total_rows and total_page are kept as strings, so converting them is the caller's job;
         * Integer.parseInt turns "12" into 12 but throws NumberFormatException on null, on "" or
         * on non-digit text.
         */
        private String total_rows;
        private String total_page;
        private List<CouponBean> list;

        public String getTotal_rows() {
            return total_rows;
        }

        public void setTotal_rows(String total_rows) {
            this.total_rows = total_rows;
        }

        public String getTotal_page() {
            return total_page;
        }

        public void setTotal_page(String total_page) {
            this.total_page = total_page;
        }

        /**
         * Returns the stored list itself, not a copy, so adding or removing through the result
         * changes this bean; it is null when never set.
         */
        public List<CouponBean> getList() {
            return list;
        }

        public void setList(List<CouponBean> list) {
            this.list = list;
        }

        /**
         * The list part comes from the list's own toString; CouponBean does not override toString,
         * so each element prints as its class name and hash code rather than its fields.
         */
        @Override
        public String toString() {
            return "PropertyBean{" +
                    "total_rows='" + total_rows + '\'' +
                    ", total_page='" + total_page + '\'' +
                    ", list=" + list +
                    '}';
        }

        /**
         * One coupon entry: twelve of its thirteen fields are strings and the last is the nested
         * description list.
         */
        public static class CouponBean {

            private String coupon_id;
            private String coupon_name;
            /**
             * coupon_status and incr_type are text rather than enums or ints, so tests against
             * them must use equals on the exact string, not ==.
             */
            private String coupon_status;
            private String coupon_subname;
            private String coupon_time;
            private String use_jump_url;
            private String img_url;
            private String coupon_desc;
            private String incr_money;
            private String price;
            private String percent;
            private String incr_type;
            /**
             * Elements are the sibling type CouponListDescBean, declared in DataBean rather than
             * inside CouponBean; code outside this file names it
             * RecycleReceiveCouponListBean.DataBean.CouponListDescBean.
             */
            private List<CouponListDescBean> coupon_desc_list;

            public String getCoupon_id() {
                return coupon_id;
            }

            public void setCoupon_id(String coupon_id) {
                this.coupon_id = coupon_id;
            }

            public String getCoupon_name() {
                return coupon_name;
            }

            public void setCoupon_name(String coupon_name) {
                this.coupon_name = coupon_name;
            }

            public String getCoupon_status() {
                return coupon_status;
            }

            public void setCoupon_status(String coupon_status) {
                this.coupon_status = coupon_status;
            }

            public String getCoupon_subname() {
                return coupon_subname;
            }

            public void setCoupon_subname(String coupon_subname) {
                this.coupon_subname = coupon_subname;
            }

            public String getCoupon_time() {
                return coupon_time;
            }

            public void setCoupon_time(String coupon_time) {
                this.coupon_time = coupon_time;
            }

            public String getUse_jump_url() {
                return use_jump_url;
            }

            public void setUse_jump_url(String use_jump_url) {
                this.use_jump_url = use_jump_url;
            }

            public String getImg_url() {
                return img_url;
            }

            public void setImg_url(String img_url) {
                this.img_url = img_url;
            }

            public String getCoupon_desc() {
                return coupon_desc;
            }

            public void setCoupon_desc(String coupon_desc) {
                this.coupon_desc = coupon_desc;
            }

            public String getIncr_money() {
                return incr_money;
            }

            public void setIncr_money(String incr_money) {
                this.incr_money = incr_money;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getPercent() {
                return percent;
            }

            public void setPercent(String percent) {
                this.percent = percent;
            }

            public String getIncr_type() {
                return incr_type;
            }

            public void setIncr_type(String incr_type) {
                this.incr_type = incr_type;
            }

            public List<CouponListDescBean> getCoupon_desc_list() {
                return coupon_desc_list;
            }

            public void setCoupon_desc_list(List<CouponListDescBean> coupon_desc_list) {
                this.coupon_desc_list = coupon_desc_list;
            }
        }

        /**
         * Pairs desc_item with desc_text; CouponBean can refer to it by simple name because both
         * classes are members of DataBean.
         */
        public static class CouponListDescBean {

            private String desc_item;
            private String desc_text;

            public String getDesc_item() {
                return desc_item;
            }

            public void setDesc_item(String desc_item) {
                this.desc_item = desc_item;
            }

            public String getDesc_text() {
                return desc_text;
            }

            public void setDesc_text(String desc_text) {
                this.desc_text = desc_text;
            }
        }
    }
}
