package com.ralbenor.hdphone.mvp.entity.order;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

/**
 * The first-order draw after a payment: its title, status ("0" nothing won, "1" a coupon won),
 * description and amount, the coupon won, and the texts and link of the buttons below.
 */
public class CouponLotteryBean extends BaseResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String title;
        private String status;
        private String desc;
        private String amount;
        private String bonus_id;
        private String bonus_info;
        private String sub_desc;
        private String bottom_desc;
        private String jump_url;

        public String getTitle() {
            return title;
        }

        public String getStatus() {
            return status;
        }

        public String getDesc() {
            return desc;
        }

        public String getAmount() {
            return amount;
        }

        public String getBonus_id() {
            return bonus_id;
        }

        public String getBonus_info() {
            return bonus_info;
        }

        public String getSub_desc() {
            return sub_desc;
        }

        public String getBottom_desc() {
            return bottom_desc;
        }

        public String getJump_url() {
            return jump_url;
        }
    }
}
