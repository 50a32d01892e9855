/*
 * Extends BaseResponse with one payload, a CouponClaimedBean holding an explanation text, a code
 * string, a debug message, a count and an id. Gson's SerializedName maps the JSON key respData
 * onto the data field. The nested bean is filled field by field with no checks.
 */
package com.ralbenor.hdphone.mvp.entity.order;

import com.google.gson.annotations.SerializedName;
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;
import com.meituan.robust.ChangeQuickRedirect;

public class OrderCouponClaimedBeanV2 extends BaseResponse {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The Java field is named data, but Gson reads and writes it under respData. Renaming the
     * field keeps the mapping, while changing the annotation value would stop existing payloads
     * from filling it.
     */
    @SerializedName("respData")
    private CouponClaimedBean data;

    public CouponClaimedBean getData() {
        return data;
    }

    public void setData(CouponClaimedBean data) {
        this.data = data;
    }

    public static class CouponClaimedBean {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * 返回红包面值介绍
         */
        private String explainWord;

        /**
         * 返回红包口令
         */
        private String bonusCode;

        private String debugMsg;

        /**
         * 本次下发红包个数
         */
        private int bonusNum;

        /**
         * 红包的批次id，红包id
         */
        private String redEnvelopeId;

        public String getBonusCode() {
            return bonusCode;
        }

        /**
         * Returns a primitive int, so an unset or absent count reads as 0, the same as an explicit
         * zero; the String fields read as null instead.
         */
        public int getBonusNum() {
            return bonusNum;
        }

        public String getDebugMsg() {
            return debugMsg;
        }

        public String getExplainWord() {
            return explainWord;
        }

        public String getRedEnvelopeId() {
            return redEnvelopeId;
        }

        public void setBonusCode(String bonusCode) {
            this.bonusCode = bonusCode;
        }

        public void setBonusNum(int bonusNum) {
            this.bonusNum = bonusNum;
        }

        public void setDebugMsg(String debugMsg) {
            this.debugMsg = debugMsg;
        }

        public void setExplainWord(String explainWord) {
            this.explainWord = explainWord;
        }

        public void setRedEnvelopeId(String redEnvelopeId) {
            this.redEnvelopeId = redEnvelopeId;
        }
    }
}
