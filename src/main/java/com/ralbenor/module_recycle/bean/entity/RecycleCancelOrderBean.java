/*
 * Models a response whose data is a list of CancelReasonBean entries, each holding a reason_id and
 * its reason_text as strings. setData stores the list reference as given and getData returns that
 * same instance.
 */
package com.ralbenor.module_recycle.bean.entity;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

import java.io.Serializable;
import java.util.List;

/**
 * 类描述：订单取消
 */
public class RecycleCancelOrderBean extends BaseResponse implements Serializable {

    private List<CancelReasonBean> data;

    public List<CancelReasonBean> getData() {
        return data;
    }

    public void setData(List<CancelReasonBean> data) {
        this.data = data;
    }

    /**
     * Both fields start null and have independent setters, so an id and its text are only
     * consistent if a caller sets both.
     */
    public static class CancelReasonBean {
        private String reason_id;
        private String reason_text;


        public String getReason_id() {
            return reason_id;
        }

        public String getReason_text() {
            return reason_text;
        }

        public void setReason_id(String reason_id) {
            this.reason_id = reason_id;
        }

        public void setReason_text(String reason_text) {
            this.reason_text = reason_text;
        }
    }
}
