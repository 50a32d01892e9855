/*
 * Value holder for the five fields a JD author call needs. Because the constructor is private, it
 * can be created only through the nested Builder, and the class exposes getters with no setters.
 * build copies the builder's current values into a new instance, so later builder changes do not
 * affect infos already built.
 */
package com.welbelix.module_pay.strategy.jd;

public class JdPayInfo {

    private String merchantNo;
    private String appId;
    private String orderNo;
    private String token;
    private String returnUrl;

    private JdPayInfo(){}

    public String getOrderNo() {
        return orderNo;
    }

    public String getReturnUrl() {
        return returnUrl;
    }

    public String getAppId() {
        return appId;
    }

    public String getMerchantNo() {
        return merchantNo;
    }

    public String getToken() {
        return token;
    }

    /**
     * Every setter returns the same builder so calls can be chained before build.
     */
    public static class Builder{
        private String merchantNo;
        private String appId;
        private String orderNo;
        private String token;
        private String returnUrl;

        public Builder setOrderNo(String orderNo) {
            this.orderNo = orderNo;
            return this;
        }

        /**
         * build does no validation and unset fields stay null. For example, a builder given only
         * setOrderNo("A1") yields an info with orderNo A1 while merchantNo, appId, token and
         * returnUrl are null.
         */
        public JdPayInfo build(){
            JdPayInfo info = new JdPayInfo();
            info.orderNo = this.orderNo;
            info.merchantNo = this.merchantNo;
            info.returnUrl = this.returnUrl;
            info.token = this.token;
            info.appId = this.appId;
            return info;
        }

        public Builder setReturnUrl(String returnUrl) {
            this.returnUrl = returnUrl;
            return this;
        }

        public Builder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder setMerchantNo(String merchantNo) {
            this.merchantNo = merchantNo;
            return this;
        }

        public Builder setToken(String token) {
            this.token = token;
            return this;
        }
    }
}
