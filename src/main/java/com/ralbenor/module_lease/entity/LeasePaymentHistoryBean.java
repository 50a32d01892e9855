/*
 * Models a lease payment history response as a two-level list: each DataBean is a titled group,
 * and each ListBean inside it is one payment with its amount, time and payment method. All values
 * are kept as strings exactly as received. Callers read the outer data list in order and then the
 * payments under each group. Either list level may be null when nothing was set.
 */
package com.ralbenor.module_lease.entity;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

import java.util.List;

public class LeasePaymentHistoryBean extends BaseResponse {

    /**
     * data : [{"title":" 商品租金 日租金×租期（1个月）","list":[{"pay_amount":"100","pay_at":"2020-09-10","payment_name":"支付宝"}]}]
     */

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One titled group; its list holds that group's payments in received order, and getList
     * returns the stored list itself, so edits through it change this bean.
     */
    public static class DataBean {
        /**
         * title : 商品租金 日租金×租期（1个月）
         * list : [{"pay_amount":"100","pay_at":"2020-09-10","payment_name":"支付宝"}]
         */

        private String title;
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public String getTitle() {
            return title;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * A single payment. pay_amount stays a string such as "100", so callers must parse it
         * before doing arithmetic.
         */
        public static class ListBean {
            /**
             * pay_amount : 100
             * pay_at : 2020-09-10
             * payment_name : 支付宝
             */

            private String pay_amount;
            private String pay_at;
            private String payment_name;

            public String getPay_amount() {
                return pay_amount;
            }

            public String getPay_at() {
                return pay_at;
            }

            public String getPayment_name() {
                return payment_name;
            }

            public void setPay_amount(String pay_amount) {
                this.pay_amount = pay_amount;
            }

            public void setPay_at(String pay_at) {
                this.pay_at = pay_at;
            }

            public void setPayment_name(String payment_name) {
                this.payment_name = payment_name;
            }
        }
    }
}
