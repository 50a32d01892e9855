/*
 * Models the coupon list for a coupon-choosing dialog: getData returns a LeaseCouponBean holding
 * paging info, a usage note and a list of LeaseCouponDataBean rows. Unlike the other reply types,
 * it does not extend BaseResponse, so it has no status code of its own. Rows can be filled from
 * two other coupon types through overloaded setData methods that copy field by field. Each row
 * also carries a local expand flag that those copies leave alone.
 */
package com.ralbenor.module_lease.entity;

import java.util.List;

public class ChooseCouponDialogModel {


    /**
     * data : {"list":[{"": ""}]}
     */

    private LeaseCouponBean data;

    /**
     * Returns null until the field is filled, since no setter exists here; null-check it before
     * reading the list.
     */
    public LeaseCouponBean getData() {
        return data;
    }

    /**
     * Page of coupons. has_more_page is a string flag, "1" in the sample, so compare it with
     * "1".equals, which gives false for null.
     */
    public static class LeaseCouponBean {
        /**
         * "has_more_page":"1"
         * list : [{"coupon_id":"6981543","coupon_code":"A592F2A04586DDEF","title":"租赁满300-100元","begin_at":"2019-04-16 10:48:47","over_at":"2019-05-31 10:48:47","use_at":"付款后30天内有效","reduce_cost":"10","explain_word":"不能和享租机同享","coupon_limit":"25","is_be_overdue":"0","user_coupon_id":"A592F2A04586DDEF"}]
         * "use_instruction":"优惠券不能和享租机同享"
         */

        private String has_more_page;
        private String use_instruction;
        /**
         * list_count is not in the sample and is kept as a string; nothing here checks it against
         * list.size().
         */
        private String list_count;
        private List<LeaseCouponDataBean> list;

        public String getHas_more_page() {
            return has_more_page;
        }

        public List<LeaseCouponDataBean> getList() {
            return list;
        }

        public String getList_count() {
            return list_count;
        }

        public String getUse_instruction() {
            return use_instruction;
        }
    }

    public static class LeaseCouponDataBean {
        /**
         * coupon_id : 116857258
         * coupon_code : 5ACA347AE40FD1A3
         * title : 选择上门回收，平台额外赠送200积分
         * begin_at : 2019-04-25 13:15:44
         * over_at : 2019-05-31 13:15:44
         * use_at : 订单完成后7天内可用
         * reduce_cost : 0
         * explain_word :
         * coupon_limit : 2.00
         * user_coupon_id : 5ACA347AE40FD1A3
         * is_be_overdue : 0
         * month_limit_desc : 需使用30天
         * jump_url : pt://pt.app/mine_all_coupon?exclude_types=1,2,3,4&from_page=1

         */
        private String coupon_id;
        private String coupon_code;
        private String title;
        private String begin_at;
        private String over_at;
        private String use_at;
        private String reduce_cost;
        private String explain_word;
        private String coupon_limit;
        private String user_coupon_id;
        private String is_be_overdue;
        private String month_limit_desc;
        private String jump_url;
        /**
         * Assigned by both setData overloads and by setIs_enabled, so a later setData call
         * overwrites a value given through setIs_enabled.
         */
        private String is_enabled;

        public String getBegin_at() {
            return begin_at;
        }

        public String getCoupon_code() {
            return coupon_code;
        }

        public String getCoupon_id() {
            return coupon_id;
        }

        public String getCoupon_limit() {
            return coupon_limit;
        }

        public String getExplain_word() {
            return explain_word;
        }

        public String getIs_be_overdue() {
            return is_be_overdue;
        }

        public String getIs_enabled() {
            return is_enabled;
        }

        public String getJump_url() {
            return jump_url;
        }

        public String getMonth_limit_desc() {
            return month_limit_desc;
        }

        public String getOver_at() {
            return over_at;
        }

        public String getReduce_cost() {
            return reduce_cost;
        }

        public String getTitle() {
            return title;
        }

        public String getUse_at() {
            return use_at;
        }

        public String getUser_coupon_id() {
            return user_coupon_id;
        }

        /**
         * Flag with a getter but no setter. Neither setData overload assigns it, so recopying
         * coupon data keeps its current value.
         */
        private boolean expand;
        public boolean isExpand() {
            return expand;
        }

        /**
         * Copies all fourteen coupon fields from a LeaseCouponResponse row, replacing any earlier
         * values. The Strings are shared rather than copied, which cannot cause aliasing changes
         * because Strings are immutable. A null argument throws NullPointerException at the first
         * getter call.
         */
        public void setData(LeaseCouponResponse.LeaseCouponDataBean data) {
            this.coupon_id = data.getCoupon_id();
            this.coupon_code = data.getCoupon_code();
            this.title = data.getTitle();
            this.begin_at = data.getBegin_at();
            this.over_at = data.getOver_at();
            this.use_at = data.getUse_at();
            this.reduce_cost = data.getReduce_cost();
            this.explain_word = data.getExplain_word();
            this.coupon_limit = data.getCoupon_limit();
            this.user_coupon_id = data.getUser_coupon_id();
            this.is_be_overdue = data.getIs_be_overdue();
            this.month_limit_desc = data.getMonth_limit_desc();
            this.jump_url = data.getJump_url();
            this.is_enabled = data.getIs_enabled();
        }

        public void setIs_enabled(String is_enabled) {
            this.is_enabled = is_enabled;
        }

        /**
         * Performs the same fourteen-field copy as the other overload, but from a coupon row of
         * HuaCeCommitOrderBean, so rows from either source share one type.
         */
        public void setData(HuaCeCommitOrderBean.DataBean.CouponListBean receiveData) {
            this.coupon_id = receiveData.getCoupon_id();
            this.coupon_code = receiveData.getCoupon_code();
            this.title = receiveData.getTitle();
            this.begin_at = receiveData.getBegin_at();
            this.over_at = receiveData.getOver_at();
            this.use_at = receiveData.getUse_at();
            this.reduce_cost = receiveData.getReduce_cost();
            this.explain_word = receiveData.getExplain_word();
            this.coupon_limit = receiveData.getCoupon_limit();
            this.user_coupon_id = receiveData.getUser_coupon_id();
            this.is_be_overdue = receiveData.getIs_be_overdue();
            this.month_limit_desc = receiveData.getMonth_limit_desc();
            this.jump_url = receiveData.getJump_url();
            this.is_enabled = receiveData.getIs_enabled();
        }
    }
}
