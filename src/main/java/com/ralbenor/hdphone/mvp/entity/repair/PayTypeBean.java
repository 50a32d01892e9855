package com.ralbenor.hdphone.mvp.entity.repair;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

import java.util.List;

/**
 * The payment methods that the repair payment screen offers: each with its id, name and icon, and
 * whether the user has ticked it (local state, not sent by the server).
 */
public class PayTypeBean extends BaseResponse {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String payment_id;
        private String name;
        private String icon;
        private boolean checked;

        public String getPayment_id() {
            return payment_id;
        }

        public String getName() {
            return name;
        }

        public String getIcon() {
            return icon;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}
