/*
 * Holds a reply whose single DataBean carries two type codes, account and avatar text, expected
 * arrival text, a confirmed amount and a coupon explanation, all as strings. Each accessor reads
 * or writes one field, and missing keys leave fields null.
 */
package com.ralbenor.module_recycle.bean.entity;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

public class RecycleGatherWayRespBean extends BaseResponse {
    private DataBean data;


    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * get_money_type and account_type are string codes, so compare them with equals. confirm_money
     * and mall_coupon_explain are not in the sample and stay null when absent.
     */
    public static class DataBean {
        /**
         * get_money_type : 1
         * account_type : 1
         * account :
         * avatar :
         * receive_time : 07月27日
         * receive_explain : 预计07月27日8点前到账
         * "mall_coupon_explain": "转盈利份额7%折，满1000可用正在接收回收份额寄出",
         */

        private String get_money_type;
        private String account_type;
        private String account;
        private String avatar;
        /**
         * receive_time and receive_explain are ready-to-show text in the sample, not parsed dates,
         * so nothing here formats them.
         */
        private String receive_time;
        private String receive_explain;
        /**
         * Amount kept as text; parse it before any arithmetic or comparison.
         */
        private String confirm_money;
        private String mall_coupon_explain;


        public String getAccount() {
            return account;
        }

        public String getAccount_type() {
            return account_type;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getConfirm_money() {
            return confirm_money;
        }

        public String getGet_money_type() {
            return get_money_type;
        }

        public String getMall_coupon_explain() {
            return mall_coupon_explain;
        }

        public String getReceive_explain() {
            return receive_explain;
        }

        public String getReceive_time() {
            return receive_time;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public void setAccount_type(String account_type) {
            this.account_type = account_type;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setConfirm_money(String confirm_money) {
            this.confirm_money = confirm_money;
        }

        public void setGet_money_type(String get_money_type) {
            this.get_money_type = get_money_type;
        }

        public void setMall_coupon_explain(String mall_coupon_explain) {
            this.mall_coupon_explain = mall_coupon_explain;
        }

        public void setReceive_explain(String receive_explain) {
            this.receive_explain = receive_explain;
        }

        public void setReceive_time(String receive_time) {
            this.receive_time = receive_time;
        }
    }
}
