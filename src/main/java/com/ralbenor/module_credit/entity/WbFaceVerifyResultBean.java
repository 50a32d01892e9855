/*
 * A plain result record made of a success flag, several String values and an optional nested error
 * record. Both classes only store what they receive through setters or their all-argument
 * constructors; nothing is checked or derived. After the no-argument constructors every String
 * field is null and the flag is false.
 */
package com.ralbenor.module_credit.entity;

import androidx.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;

@Keep
public class WbFaceVerifyResultBean {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null unless a constructor or setError supplies it; the nested record carries the error
     * details.
     */
    private WbFaceErrorBean error;
    private String liveRate;
    private String orderNo;
    private String sign;
    private String similarity;
    private String userImageString;
    /**
     * Defaults to false, so a bean built with the no-argument constructor reads as unsuccessful
     * until setIsSuccess is called.
     */
    private boolean isSuccess;

    public WbFaceVerifyResultBean() {
    }

    public WbFaceErrorBean getError() {
        return this.error;
    }

    public String getLiveRate() {
        return this.liveRate;
    }

    public String getOrderNo() {
        return this.orderNo;
    }

    public String getSign() {
        return this.sign;
    }

    public String getSimilarity() {
        return this.similarity;
    }

    public String getUserImageString() {
        return this.userImageString;
    }

    public boolean isSuccess() {
        return this.isSuccess;
    }

    public void setError(WbFaceErrorBean error) {
        this.error = error;
    }

    public void setIsSuccess(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }

    public void setLiveRate(String liveRate) {
        this.liveRate = liveRate;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setSimilarity(String similarity) {
        this.similarity = similarity;
    }

    public void setUserImageString(String userImageString) {
        this.userImageString = userImageString;
    }

    /**
     * The argument order differs from the field order. sign, liveRate, similarity and
     * userImageString are adjacent Strings, so passing them in the wrong order still compiles.
     */
    public WbFaceVerifyResultBean(boolean isSuccess, String sign, String liveRate, String similarity, String userImageString, String orderNo, WbFaceErrorBean error) {
        this.isSuccess = isSuccess;
        this.sign = sign;
        this.liveRate = liveRate;
        this.similarity = similarity;
        this.userImageString = userImageString;
        this.orderNo = orderNo;
        this.error = error;
    }

    /**
     * Static nested class, so it can be created without an outer instance.
     */
    public static class WbFaceErrorBean {
        public static ChangeQuickRedirect changeQuickRedirect;
        private String code;
        private String desc;
        private String domain;
        private String reason;

        public WbFaceErrorBean() {
        }

        public String getCode() {
            return this.code;
        }

        public String getDesc() {
            return this.desc;
        }

        public String getDomain() {
            return this.domain;
        }

        public String getReason() {
            return this.reason;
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

        /**
         * The order is domain, code, desc, reason, which differs from the declaration order of the
         * fields; all four are Strings, so the compiler cannot catch a swap.
         */
        public WbFaceErrorBean(String domain, String code, String desc, String reason) {
            this.domain = domain;
            this.code = code;
            this.desc = desc;
            this.reason = reason;
        }
    }
}
