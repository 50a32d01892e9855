/*
 * Represents a coupon-pack response: the status code from BaseResponse plus a LeasePackBean
 * holding a list of coupon entries and two URL strings. Each entry keeps its id, reduced amount
 * and optional explanation as strings, matching the sample payload. Callers should test check()
 * before reading the list.
 */
package com.ralbenor.module_lease.entity;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

import java.util.List;

public class LeaseCouponPackResponse extends BaseResponse {

    /**
     * code : 1
     * data : {"list":[{"coupon_id":"0","reduce_cost":"0.00"},{"coupon_id":"24","reduce_cost":"200","explain_word":"大额优惠券"}]}
     */

    private LeasePackBean data;

    /**
     * Usable only when getCode() equals "1" and both data and its list are non-null; an empty list
     * still passes.
     */
    public boolean check() {
        return "1".equals(getCode())
                && data != null
                && data.getList() != null;
    }

    public LeasePackBean getData() {
        return data;
    }

    public void setData(LeasePackBean data) {
        this.data = data;
    }

    /**
     * Container for the coupon entries plus two URL strings; none of these are validated here.
     */
    public static class LeasePackBean {
        /**
         * list : [{"coupon_id":"0","reduce_cost":"0.00"},{"coupon_id":"24","reduce_cost":"200","explain_word":"大额优惠券"}]
         */

        private String success_img_url;
        private String hot_recommend_url;
        private List<DataBean> list;

        public String getHot_recommend_url() {
            return hot_recommend_url;
        }

        public List<DataBean> getList() {
            return list;
        }

        public String getSuccess_img_url() {
            return success_img_url;
        }

        public void setHot_recommend_url(String hot_recommend_url) {
            this.hot_recommend_url = hot_recommend_url;
        }

        public void setList(List<DataBean> list) {
            this.list = list;
        }

        public void setSuccess_img_url(String success_img_url) {
            this.success_img_url = success_img_url;
        }
    }

    /**
     * One coupon option; reduce_cost stays a string such as "0.00" or "200", so callers parse it
     * themselves.
     */
    public static class DataBean {
        /**
         * coupon_id : 0
         * reduce_cost : 0.00
         * explain_word : 大额优惠券
         */
        private String reduce_cost;
        private String coupon_id;
        private String explain_word;

        public String getCoupon_id() {
            return coupon_id;
        }

        public String getExplain_word() {
            return explain_word;
        }

        public String getReduce_cost() {
            return reduce_cost;
        }

        public void setCoupon_id(String coupon_id) {
            this.coupon_id = coupon_id;
        }

        public void setExplain_word(String explain_word) {
            this.explain_word = explain_word;
        }

        public void setReduce_cost(String reduce_cost) {
            this.reduce_cost = reduce_cost;
        }
    }
}
