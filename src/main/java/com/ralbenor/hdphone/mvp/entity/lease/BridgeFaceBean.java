/*
 * Bridge bean for a face verification step. Its outer fields carry card name, card number, order
 * number, source code and a tip text, which are readable here but have no setters. The payload
 * DataBean carries an isFace flag, an agreement number and an optional WbFaceVerifyResult. That
 * result bundles a success flag, liveRate, similarity, sign, order number, a user image string and
 * a WbFaceError with code, description, domain and reason. The constructor attaches an empty
 * DataBean, but ocrJson inside it starts null until setOcrJson supplies a result.
 */
package com.ralbenor.hdphone.mvp.entity.lease;

public class BridgeFaceBean extends BaseBridgeBean<BridgeFaceBean.DataBean> {
    private String card_name = "";
    private String card_no = "";
    private String order_no = "";
    private String source_code = "";
    private String customer_long_tip = "";

    /**
     * Only the payload is created here; the outer string fields keep their empty-string defaults.
     */
    public BridgeFaceBean () {
        setData(new DataBean());
    }


    public String getCard_name() {
        return card_name;
    }

    public String getCard_no() {
        return card_no;
    }

    public String getCustomer_long_tip() {
        return customer_long_tip;
    }

    public String getOrder_no() {
        return order_no;
    }

    public String getSource_code() {
        return source_code;
    }


    /**
     * Plain holder with no initializers: every reference field is null and isSuccess is false
     * until set.
     */
    public static class WbFaceVerifyResult {

        private boolean isSuccess;
        private String liveRate;
        private String sign;
        private String orderNo;
        private String similarity;
        private String userImageString;
        private WbFaceError error;


        public boolean isSuccess() {
            return isSuccess;
        }

        public void setIsSuccess(boolean isSuccess) {
            this.isSuccess = isSuccess;
        }

        public String getLiveRate() {
            return liveRate;
        }

        public void setLiveRate(String liveRate) {
            this.liveRate = liveRate;
        }

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public String getSimilarity() {
            return similarity;
        }

        public void setSimilarity(String similarity) {
            this.similarity = similarity;
        }

        public String getUserImageString() {
            return userImageString;
        }

        public void setUserImageString(String userImageString) {
            this.userImageString = userImageString;
        }

        public WbFaceError getError() {
            return error;
        }

        public void setError(WbFaceError error) {
            this.error = error;
        }
    }

    /**
     * Declared as an inner, non-static class, so creating one needs an enclosing BridgeFaceBean
     * instance, unlike the static result and data classes.
     */
    public class WbFaceError {

        private String code;
        private String desc;
        private String domain;
        private String reason;

        public String getCode() {
            return code;
        }

        public String getDesc() {
            return desc;
        }

        public String getDomain() {
            return domain;
        }

        public String getReason() {
            return reason;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setDomain(String domain) {
            this.domain = domain;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }
    }

   /**
    * Setters return this, so the payload can be built in one chain, for example new
    * DataBean().setIsFace(...).setAgreementNo(...).
    */
   static public class DataBean {
        private String isFace = "";
        private String agreementNo = "";
        private WbFaceVerifyResult ocrJson ;

        public WbFaceVerifyResult getOcrJson() {
            return ocrJson;
        }

        public String getAgreementNo() {
            return agreementNo;
        }

        public DataBean setAgreementNo(String agreementNo) {
            this.agreementNo = agreementNo;
            return this;
        }

        public DataBean setIsFace(String isFace) {
            this.isFace = isFace;
            return this;
        }

        /**
         * Stores the reference as given, so passing null clears an earlier result.
         */
        public DataBean setOcrJson(WbFaceVerifyResult bean) {
            ocrJson = bean;
            return this;
        }
    }
}
