package com.ralbenor.hdphone.mvp.entity.order;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

import java.util.Map;

/**
 * The answer of the "can this order be paid" check: the pay channel's sign data for the chosen
 * payment (AliPay sign, WeChat request, JD order sign, cashier URL, Ixlelor attach).
 */
public class CheckCanPayBean extends BaseResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String pay_type;
        private PayConfig pay_config;
        private String alipay_info;
        private WXInfo winxin_info;
        private XYPayInfo win_info;
        private IxlelorInfo ixlelor_info;
        private String orderId;
        private String signData;
        private String url;
        private String success_jump_url;

        public String getPay_type() {
            return pay_type;
        }

        public PayConfig getPay_config() {
            return pay_config;
        }

        public String getAlipay_info() {
            return alipay_info;
        }

        public WXInfo getWinxin_info() {
            return winxin_info;
        }

        public XYPayInfo getWin_info() {
            return win_info;
        }

        public IxlelorInfo getIxlelor_info() {
            return ixlelor_info;
        }

        public String getOrderId() {
            return orderId;
        }

        public String getSignData() {
            return signData;
        }

        public String getUrl() {
            return url;
        }

        /** Where a paid order goes instead of the app's pay success page; empty for that page. */
        public String getSuccess_jump_url() {
            return success_jump_url;
        }
    }

    /** The WeChat pay request's fields. */
    public static class WXInfo {
        private String appid;
        private String partnerid;
        private String prepayid;
        private String wxpackage;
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

        public String getWxpackage() {
            return wxpackage;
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

    /** A group or combined payment's channel data: the WeChat fields, the AliPay sign, JD's order. */
    public static class PayConfig extends WXInfo {
        private String orderId;
        private String signData;

        public String getOrderId() {
            return orderId;
        }

        public String getSignData() {
            return signData;
        }
    }

    public static class XYPayInfo {
        private String cashierUrl;

        public String getCashierUrl() {
            return cashierUrl;
        }
    }

    public static class IxlelorInfo {
        private String redirect_url;
        private Map<String, Object> attach;

        public String getRedirect_url() {
            return redirect_url;
        }

        public Map<String, Object> getAttach() {
            return attach;
        }
    }
}
