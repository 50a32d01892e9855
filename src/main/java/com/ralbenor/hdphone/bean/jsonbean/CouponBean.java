package com.ralbenor.hdphone.bean.jsonbean;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

import java.io.Serializable;
import java.util.List;

/**
 * Data the app reads from the server's JSON; field names are the JSON keys.
 */
public class CouponBean extends BaseResponse implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }


    public static class DataBean implements Serializable {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }


        public static class ListBean implements Serializable {
            private String coupon_status;
            private String bonus_status;
            private String activity_jump_url;
            private String bonus_corner;
            private String incr_type;
            private String bonus_num;
            private String percent;
            private String full_use;
            private String tag;
            private String bonus_info;
            private String come_effect;
            private String bonus_time_txt;
            private String bonusTimeTxt;
            private String explain_word;
            private String bonus_code;
            private String bonus_id;

            public void setCoupon_status(String coupon_status) {
                this.coupon_status = coupon_status;
            }

            public String getBonus_status() {
                return bonus_status;
            }

            public String getActivity_jump_url() {
                return activity_jump_url;
            }

            public String getBonus_corner() {
                return bonus_corner;
            }

            public String getIncr_type() {
                return incr_type;
            }

            public String getBonus_num() {
                return bonus_num;
            }

            public String getPercent() {
                return percent;
            }

            public String getFull_use() {
                return full_use;
            }

            public String getTag() {
                return tag;
            }

            public String getBonus_info() {
                return bonus_info;
            }

            public String getCome_effect() {
                return come_effect;
            }

            public String getBonus_time_txt() {
                return bonus_time_txt;
            }

            public String getBonusTimeTxt() {
                return bonusTimeTxt;
            }

            public String getExplain_word() {
                return explain_word;
            }

            public String getBonus_code() {
                return bonus_code;
            }

            public String getBonus_id() {
                return bonus_id;
            }

        }
    }
}
