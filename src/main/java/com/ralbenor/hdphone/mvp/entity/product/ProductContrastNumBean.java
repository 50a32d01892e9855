/*
 * Response wrapper whose DataBean holds four string fields. effectiveNumber and style have both
 * getters and setters, while jumpUrl and outNumber have only getters, so nothing in this class's
 * accessors assigns those two.
 */
package com.ralbenor.hdphone.mvp.entity.product;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;
import com.meituan.robust.ChangeQuickRedirect;

public class ProductContrastNumBean extends BaseResponse {
    public static ChangeQuickRedirect changeQuickRedirect;
    private DataBean respData;

    public DataBean getData() {
        return respData;
    }

    public void setData(DataBean respData) {
        this.respData = respData;
    }

    public static class DataBean {
        public static ChangeQuickRedirect changeQuickRedirect;

        private String effectiveNumber;
        private String style;
        private String jumpUrl;
        /**
         * Number values are kept as strings and returned unparsed.
         */
        private String outNumber;

        public String getEffectiveNumber() {
            return effectiveNumber;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }


        public String getOutNumber() {
            return outNumber;
        }

        public String getStyle() {
            return style;
        }

        public void setEffectiveNumber(String effectiveNumber) {
            this.effectiveNumber = effectiveNumber;
        }

        public void setStyle(String style) {
            this.style = style;
        }
    }
}
