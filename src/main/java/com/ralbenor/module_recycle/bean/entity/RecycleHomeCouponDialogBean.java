/*
 * Holds the response for the home-page coupon popup. Data carries a has_coupon string and one
 * AlertCoupon, whose fields describe a single coupon as strings. Nothing here checks has_coupon
 * against alert_coupnt, so a caller must check both before use, since either can be null.
 */
package com.ralbenor.module_recycle.bean.entity;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

/*
 * Description：回收 - 首页优惠券弹窗bean
 */
public class RecycleHomeCouponDialogBean extends BaseResponse {
    /**
     * Null until setData is called.
     */
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * A single coupon; the amounts, end_time and jump_url are kept as strings with no parsing.
     */
    public static class AlertCoupon {
        private String add_price;
        private String beyond_money_use;
        private String coupon_id;
        private String coupon_name;
        private String end_time;
        private String jump_url;

        public String getAdd_price() {
            return add_price;
        }

        public String getBeyond_money_use() {
            return beyond_money_use;
        }

        public String getCoupon_id() {
            return coupon_id;
        }

        public String getCoupon_name() {
            return coupon_name;
        }

        public String getEnd_time() {
            return end_time;
        }

        public String getJump_url() {
            return jump_url;
        }

        public void setAdd_price(String add_price) {
            this.add_price = add_price;
        }

        public void setBeyond_money_use(String beyond_money_use) {
            this.beyond_money_use = beyond_money_use;
        }

        public void setCoupon_id(String coupon_id) {
            this.coupon_id = coupon_id;
        }

        public void setCoupon_name(String coupon_name) {
            this.coupon_name = coupon_name;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public void setJump_url(String jump_url) {
            this.jump_url = jump_url;
        }
    }

    public static class Data {

        /**
         * A single coupon object rather than a list, and null until it is set.
         */
        private AlertCoupon alert_coupnt;
        private String has_coupon;

        public AlertCoupon getAlert_coupnt() {
            return alert_coupnt;
        }

        public String getHas_coupon() {
            return has_coupon;
        }

        public void setAlert_coupnt(AlertCoupon alert_coupnt) {
            this.alert_coupnt = alert_coupnt;
        }

        public void setHas_coupon(String has_coupon) {
            this.has_coupon = has_coupon;
        }
    }
}
