package com.ralbenor.hdphone.mvp.entity.order;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

/**
 * The first-order draw after a payment: its title, status ("0" nothing won, "1" a coupon won),
 * description and amount.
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
    }
}
