package com.ralbenor.hdphone.mvp.entity.luckdraw;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

public class LuckDrawSureOrderBean extends BaseResponse {
    private LuckDrawSureOrderBean.DataBean data;

    public LuckDrawSureOrderBean.DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String wxPackage;
        private String appid;
        private String noncestr;
        private String partnerid;
        private String prepayid;
        private String timestamp;
        private String sign;
        private String orderNo;

        public String getWxPackage() {
            return wxPackage;
        }

        public String getAppid() {
            return appid;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getSign() {
            return sign;
        }

        public String getOrderNo() {
            return orderNo;
        }
    }
}
