package com.ralbenor.module_lease.entity;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

import java.util.List;

/**
 * The payment methods that a lease payment screen offers.
 */
public class PayTypeBean extends BaseResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<PaymentListBean> payment_list;

        public List<PaymentListBean> getPayment_list() {
            return payment_list;
        }

        public static class PaymentListBean {
            private String payment_id;
            private String payment_name;
            private String payment_url;
            /**
             * Local state of the payment list, not sent by the server.
             */
            private boolean select;

            public String getPayment_id() {
                return payment_id;
            }

            public String getPayment_name() {
                return payment_name;
            }

            public String getPayment_url() {
                return payment_url;
            }

            public boolean isSelect() {
                return select;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }
        }
    }
}
