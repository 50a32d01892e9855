/*
 * Models a response whose data holds an after-sale id, a description, and a refund title, remark
 * and price, all as strings. Callers reach them through getData, which is null until set; each
 * field is null if never set.
 */
package com.ralbenor.hdphone.mvp.entity.order;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;
import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class AfterSaleSubmitMessageBean extends BaseResponse implements Serializable{

    /**
     * Static, so not serialized with an instance.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;

        private String after_id;
        private String describe;
        /**
         * refund_price is text, so it must be parsed before arithmetic. Both classes are
         * Serializable with no serialVersionUID, so changing their fields changes the computed id.
         */
        private String refund_price;
        private String refund_remark;
        private String refund_title;

        public String getAfter_id() {
            return after_id;
        }

        public String getDescribe() {
            return describe;
        }

        public String getRefund_price() {
            return refund_price;
        }

        public String getRefund_remark() {
            return refund_remark;
        }

        public String getRefund_title() {
            return refund_title;
        }

        public void setAfter_id(String after_id) {
            this.after_id = after_id;
        }

        public void setDescribe(String describe) {
            this.describe = describe;
        }

        public void setRefund_price(String refund_price) {
            this.refund_price = refund_price;
        }

        public void setRefund_remark(String refund_remark) {
            this.refund_remark = refund_remark;
        }

        public void setRefund_title(String refund_title) {
            this.refund_title = refund_title;
        }
    }
}
