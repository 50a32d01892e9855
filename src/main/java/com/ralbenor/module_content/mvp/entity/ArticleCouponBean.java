/*
 * Models the coupon list attached to an article. The response nests as data, then DataBean.list,
 * then ListBean entries. ContentDetailDiscountCouponAdapterModel reads those entries and copies a
 * subset of their fields into display items. Every coupon attribute, including amounts, limits and
 * times, is held as a string, so any numeric or date handling falls to the caller.
 */
package com.ralbenor.module_content.mvp.entity;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class ArticleCouponBean extends BaseResponse {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Null if the response carries no data object.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }


    public static class DataBean {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * The only mutable part of DataBean is this list, which setList can replace whole.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One coupon. Of these fields, the adapter model copies bonus_code, bonus_info,
         * bonus_type_str, bonus_num, explain_word, bonus_time, bonus_status and mj_str. The rest
         * are available only through the getters below.
         */
        public static class ListBean {
            public static ChangeQuickRedirect changeQuickRedirect;

            private String bonus_code;
            private String bonus_id;
            private String type_id;
            private String bonus_info;
            private String bonus_type_str;
            /**
             * Amount held as text; it is copied verbatim into the adapter model's bonus_num.
             */
            private String bonus_num;
            private String brand_id;
            private String explain_word;
            private String bonus_time;
            private String bonus_type;
            /**
             * The adapter model stores this value under the name is_drawn, so a change to its
             * meaning affects how the coupon list shows claimed state.
             */
            private String bonus_status;
            private String mj_limit;
            /**
             * Like mj_limit, this is returned unparsed. The adapter model copies only the text in
             * mj_str, not these limits.
             */
            private String total_limit;
            private String over_at;
            private String model_id;
            private String mj_str;

            public String getBonus_code() {
                return bonus_code;
            }

            public String getBonus_id() {
                return bonus_id;
            }

            public String getBonus_info() {
                return bonus_info;
            }

            public String getBonus_num() {
                return bonus_num;
            }

            public String getBonus_status() {
                return bonus_status;
            }

            public String getBonus_time() {
                return bonus_time;
            }

            public String getBonus_type() {
                return bonus_type;
            }

            public String getBonus_type_str() {
                return bonus_type_str;
            }

            public String getBrand_id() {
                return brand_id;
            }

            public String getExplain_word() {
                return explain_word;
            }

            public String getMj_limit() {
                return mj_limit;
            }

            public String getMj_str() {
                return mj_str;
            }

            public String getModel_id() {
                return model_id;
            }

            public String getOver_at() {
                return over_at;
            }

            public String getTotal_limit() {
                return total_limit;
            }

            public String getType_id() {
                return type_id;
            }
        }
    }
}
