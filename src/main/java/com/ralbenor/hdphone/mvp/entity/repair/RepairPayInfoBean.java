package com.ralbenor.hdphone.mvp.entity.repair;

import com.google.gson.annotations.SerializedName;
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

/**
 * The pay channel data of a repair payment: AliPay's order string, or WeChat's request fields.
 */
public class RepairPayInfoBean extends BaseResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String alipay_info;
        private String appid;
        private String partnerid;
        private String prepayid;
        @SerializedName("package")
        private String packageX;
        private String noncestr;
        private String timestamp;
        private String sign;

        public String getAlipay_info() {
            return alipay_info;
        }

        public String getAppid() {
            return appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getPackageX() {
            return packageX;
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
