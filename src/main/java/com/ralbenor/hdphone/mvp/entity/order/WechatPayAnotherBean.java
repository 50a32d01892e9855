package com.ralbenor.hdphone.mvp.entity.order;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

/**
 * The "pay for me" share of an order: the amount, texts and the link that a friend opens to pay.
 */
public class WechatPayAnotherBean extends BaseResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String total_amount;
        private String describe;
        private String explain;
        private String share_img;
        private String share_url;
        private String share_title;
        private String share_remarks;

        public String getTotal_amount() {
            return total_amount;
        }

        public String getDescribe() {
            return describe;
        }

        public String getExplain() {
            return explain;
        }

        public String getShare_img() {
            return share_img;
        }

        public String getShare_url() {
            return share_url;
        }

        public String getShare_title() {
            return share_title;
        }

        public String getShare_remarks() {
            return share_remarks;
        }
    }
}
