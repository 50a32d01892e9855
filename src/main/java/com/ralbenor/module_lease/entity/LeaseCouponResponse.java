/*
 * Represents a paged coupon-list response: BaseResponse's code plus a LeaseCouponBean with a list
 * of LeaseCouponDataBean rows, a count, a more-pages flag and an instruction text. Every value,
 * counts and flags included, is kept as a string as in the sample payload, so callers compare or
 * parse them. Each row also has a local boolean expand, absent from the sample payload, which
 * starts false and changes only through setExpand.
 */
package com.ralbenor.module_lease.entity;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

import java.util.List;

public class LeaseCouponResponse extends BaseResponse {

    /**
     * code : 1
     * data : {"list":[{"begin_at":"","coupon_code":"","coupon_id":"0","coupon_limit":"0","explain_word":"租金8.8折","is_be_overdue":"0","is_enabled":"","jump_url":"","month_limit_desc":"","over_at":"","reduce_cost":"0","title":"不使用优惠券","use_at":"","user_coupon_id":""},{"begin_at":"","coupon_code":"","coupon_id":"13","coupon_limit":"0","explain_word":"测试专用10","is_be_overdue":"","is_enabled":"","jump_url":"","month_limit_desc":"","over_at":"","reduce_cost":"10","title":"10元优惠券","use_at":"","user_coupon_id":"100000000011011"},{"begin_at":"","coupon_code":"","coupon_id":"11","coupon_limit":"0","explain_word":"全网回收8.8折","is_be_overdue":"","is_enabled":"","jump_url":"","month_limit_desc":"","over_at":"","reduce_cost":"20","title":"99元优惠卷","use_at":"","user_coupon_id":"1000000000010111"}],"list_count":"3","use_instruction":"1.房租优惠券可在发起租赁操作时进行叠加使用，折上折最低可享受到7.5折房租。\n\n\n\n2.相较定期优惠券，房租优惠券仅优惠房租金额，优惠券金额以“租赁总金额 x 租赁月数 x 对应房租折扣 – 优惠券扣款金额”之差为准。"}
     */

    private LeaseCouponBean data;

    /**
     * Requires code "1" and non-null data only. Unlike LeaseCouponPackResponse.check, it does not
     * require the list, so getList() can still return null after a passing check.
     */
    public boolean check() {
        return "1".equals(getCode()) && data != null;
    }

    public LeaseCouponBean getData() {
        return data;
    }

    public void setData(LeaseCouponBean data) {
        this.data = data;
    }

    /**
     * list_count and has_more_page are plain strings; the sample's list_count of "3" matches its
     * three rows, but nothing here keeps the count and the list in sync.
     */
    public static class LeaseCouponBean {
        /**
         * list : [{"begin_at":"","coupon_code":"","coupon_id":"0","coupon_limit":"0","explain_word":"租金8.8折","is_be_overdue":"0","is_enabled":"","jump_url":"","month_limit_desc":"","over_at":"","reduce_cost":"0","title":"不使用优惠券","use_at":"","user_coupon_id":""},{"begin_at":"","coupon_code":"","coupon_id":"13","coupon_limit":"0","explain_word":"测试专用10","is_be_overdue":"","is_enabled":"","jump_url":"","month_limit_desc":"","over_at":"","reduce_cost":"10","title":"10元优惠券","use_at":"","user_coupon_id":"100000000011011"},{"begin_at":"","coupon_code":"","coupon_id":"11","coupon_limit":"0","explain_word":"全网回收8.8折","is_be_overdue":"","is_enabled":"","jump_url":"","month_limit_desc":"","over_at":"","reduce_cost":"20","title":"99元优惠卷","use_at":"","user_coupon_id":"1000000000010111"}]
         * list_count : 3
         * use_instruction : 1.房租优惠券可在发起租赁操作时进行叠加使用，折上折最低可享受到7.5折房租。



         2.相较定期优惠券，房租优惠券仅优惠房租金额，优惠券金额以“租赁总金额 x 租赁月数 x 对应房租折扣 – 优惠券扣款金额”之差为准。
         */

        private String list_count;
        private String use_instruction;
        private String has_more_page;
        /**
         * May be null even when check() passes; callers must guard before iterating.
         */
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

        public void setHas_more_page(String has_more_page) {
            this.has_more_page = has_more_page;
        }

        public void setList(List<LeaseCouponDataBean> list) {
            this.list = list;
        }

        public void setList_count(String list_count) {
            this.list_count = list_count;
        }

        public void setUse_instruction(String use_instruction) {
            this.use_instruction = use_instruction;
        }
    }

    /**
     * One coupon row. In the sample, the first row has coupon_id "0", reduce_cost "0" and an empty
     * user_coupon_id, while the other rows carry non-empty user_coupon_id values. Amounts such as
     * reduce_cost "10" remain strings.
     */
    public  static class LeaseCouponDataBean {
        /**
         * begin_at :
         * coupon_code :
         * coupon_id : 0
         * coupon_limit : 0
         * explain_word : 租金8.8折
         * is_be_overdue : 0
         * is_enabled :
         * jump_url :
         * month_limit_desc :
         * over_at :
         * reduce_cost : 0
         * title : 不使用优惠券
         * use_at :
         * user_coupon_id :
         */
        private boolean expand;
        private String begin_at;
        private String coupon_code;
        private String coupon_id;
        private String coupon_limit;
        private String explain_word;
        /**
         * String flag; the sample holds "0" on one row and "" on the others, so callers must
         * handle both forms.
         */
        private String is_be_overdue;
        private String is_enabled;
        private String jump_url;
        private String month_limit_desc;
        private String over_at;
        private String reduce_cost;
        private String title;
        private String use_at;
        /**
         * Kept as a string; the sample ids have 15 and 16 digits, beyond the int range, so parsing
         * them as int would overflow.
         */
        private String user_coupon_id;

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
         * Reads the local expand flag, which is false for every newly created row.
         */
        public boolean isExpand() {
            return expand;
        }

        public void setBegin_at(String begin_at) {
            this.begin_at = begin_at;
        }

        public void setCoupon_code(String coupon_code) {
            this.coupon_code = coupon_code;
        }

        public void setCoupon_id(String coupon_id) {
            this.coupon_id = coupon_id;
        }

        public void setCoupon_limit(String coupon_limit) {
            this.coupon_limit = coupon_limit;
        }

        /**
         * The only place expand changes within this class.
         */
        public void setExpand(boolean expand) {
            this.expand = expand;
        }

        public void setExplain_word(String explain_word) {
            this.explain_word = explain_word;
        }

        public void setIs_be_overdue(String is_be_overdue) {
            this.is_be_overdue = is_be_overdue;
        }

        public void setIs_enabled(String is_enabled) {
            this.is_enabled = is_enabled;
        }

        public void setJump_url(String jump_url) {
            this.jump_url = jump_url;
        }

        public void setMonth_limit_desc(String month_limit_desc) {
            this.month_limit_desc = month_limit_desc;
        }

        public void setOver_at(String over_at) {
            this.over_at = over_at;
        }

        public void setReduce_cost(String reduce_cost) {
            this.reduce_cost = reduce_cost;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUse_at(String use_at) {
            this.use_at = use_at;
        }

        public void setUser_coupon_id(String user_coupon_id) {
            this.user_coupon_id = user_coupon_id;
        }
    }
}
