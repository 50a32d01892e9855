/*
 * Response shape for a product's coupon list: data holds a list of ListBean entries, and every
 * ListBean field is a string taken as given, with no parsing or validation.
 * ProductDetailCouponAdapterModel.setData reads data.getList() and passes each ListBean to
 * ItemBean.Builder.setData, which copies most of these strings into a display row. A null data or
 * list is returned as null by the getters, and that setData treats both the same as an empty list.
 */
package com.ralbenor.hdphone.mvp.entity.product;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class ProductDetailCouponListBean extends BaseResponse {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null until set; getData returns it unchanged.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * The setter stores the reference and the getter returns it, so a caller that changes the
         * returned list changes this bean's list.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One coupon entry. bonus_corner and jump_url have getters but no setters here, unlike the
         * other fields, which have both.
         */
        public static class ListBean {
            public static ChangeQuickRedirect changeQuickRedirect;
            public String getBonus_corner() {
                return bonus_corner;
            }

            private String bonus_corner;
            private String bonus_num;
            private String mj_str;
            private String is_drawn;
            private String bonus_id;
            private String jump_url;
            private String bonus_code;
            private String bonus_info;
            /**
             * over_at and bonus_time are kept as strings in whatever format the response gives;
             * the builder copies both, and ItemBean has a getter for bonus_time but none for
             * over_at.
             */
            private String over_at;
            private String bonus_time;
            private String bonus_status;
            /**
             * tag and hintTag are separate fields, and the builder reads neither of them;
             * ItemBean's own hintTag is set only through its setter.
             */
            private String tag;
            private String bonus_type_str;
            private String bonus_type;
            private String explain_word;

            public String getBonus_code() {
                return bonus_code;
            }

            public void setBonus_code(String bonus_code) {
                this.bonus_code = bonus_code;
            }

            public String getBonus_id() {
                return bonus_id;
            }

            public void setBonus_id(String bonus_id) {
                this.bonus_id = bonus_id;
            }

            public String getBonus_info() {
                return bonus_info;
            }

            public void setBonus_info(String bonus_info) {
                this.bonus_info = bonus_info;
            }

            public String getBonus_num() {
                return bonus_num;
            }

            public void setBonus_num(String bonus_num) {
                this.bonus_num = bonus_num;
            }

            public String getBonus_status() {
                return bonus_status;
            }

            public void setBonus_status(String bonus_status) {
                this.bonus_status = bonus_status;
            }

            public String getBonus_time() {
                return bonus_time;
            }

            public void setBonus_time(String bonus_time) {
                this.bonus_time = bonus_time;
            }

            public String getBonus_type() {
                return bonus_type;
            }

            public void setBonus_type(String bonus_type) {
                this.bonus_type = bonus_type;
            }

            public String getBonus_type_str() {
                return bonus_type_str;
            }

            public void setBonus_type_str(String bonus_type_str) {
                this.bonus_type_str = bonus_type_str;
            }

            public String getExplain_word() {
                return explain_word;
            }

            public void setExplain_word(String explain_word) {
                this.explain_word = explain_word;
            }

            public String getIs_drawn() {
                return is_drawn;
            }

            public void setIs_drawn(String is_drawn) {
                this.is_drawn = is_drawn;
            }

            public String getJump_url() {
                return jump_url;
            }

            public String getMj_str() {
                return mj_str;
            }

            public void setMj_str(String mj_str) {
                this.mj_str = mj_str;
            }

            public String getOver_at() {
                return over_at;
            }

            public void setOver_at(String over_at) {
                this.over_at = over_at;
            }

            public String getTag() {
                return tag;
            }

            public void setTag(String tag) {
                this.tag = tag;
            }

            public String getHintTag() {
                return hintTag;
            }

            public void setHintTag(String hintTag) {
                this.hintTag = hintTag;
            }

            /**
             * Declaring the field after its accessors has no effect on behaviour; it starts null
             * like the other fields.
             */
            private String hintTag;

        }
    }
}
