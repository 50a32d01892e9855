package com.ralbenor.hdphone.mvp.entity.order;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

/**
 * The pay channel data of an after-sale payment: AliPay's order string or WeChat's request.
 */
public class AfterSalePayInfoBean extends BaseResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String alipay_info;
        private WeixinInfo weixin_info;

        public String getAlipay_info() {
            return alipay_info;
        }

        public WeixinInfo getWeixin_info() {
            return weixin_info;
        }
    }

    public static class WeixinInfo {
        private String appid;
        private String partnerid;
        private String prepayid;
        private String packagew;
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

        public String getPackagew() {
            return packagew;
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
