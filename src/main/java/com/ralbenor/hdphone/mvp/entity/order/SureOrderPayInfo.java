package com.ralbenor.hdphone.mvp.entity.order;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

/**
 * The answer of order creation: the created order, and the cashier's pay voucher (PayConfig) that
 * the order list, the order detail and the instalment payment hand to the cashier.
 */
public class SureOrderPayInfo extends BaseResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String orig_order_no;

        public String getOrig_order_no() {
            return orig_order_no;
        }
    }

    /** The cashier's voucher of one payment. */
    public static class PayConfig {
        private String payId;
        private String mchId;
        private String payActionType;
        private String totalAmount;

        public String getPayId() {
            return payId;
        }

        public String getMchId() {
            return mchId;
        }

        public String getPayActionType() {
            return payActionType;
        }

        public String getTotalAmount() {
            return totalAmount;
        }
    }
}
