package com.ralbenor.module_lease.entity;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

/**
 * The payment order for returning a leased device: an Alipay order string, or the WeChat pay
 * request.
 */
public class LeaseSurePayBean extends BaseResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String alipay_info;
        private WechatBean weixin_info;

        public String getAlipay_info() {
            return alipay_info;
        }

        public WechatBean getWeixin_info() {
            return weixin_info;
        }
    }

    public static class WechatBean {
        private String appid;
        private String partnerid;
        private String prepayid;
        private String wpackage;
        private String noncestr;
        private String timestamp;
        private String sign;

        public String getAppid() {
            return appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getWpackage() {
            return wpackage;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getSign() {
            return sign;
        }
    }
}
