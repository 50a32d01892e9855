/*
 * Holds an account response: BaseResponse plus a DataBean of nine String fields holding token,
 * identity, status and credit values. DataBean only stores and returns them, with no parsing,
 * validation or toString override, so flags, times and amounts stay as text.
 */
package com.ralbenor.module_recycle.bean.entity;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

public class FQLAccountBean extends BaseResponse {
    /**
     * Null until set, and getData returns it unchecked.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * The token is kept as a plain String and returned as is by getAccess_token; nothing here
         * masks or clears it.
         */
        private String access_token;
        private String agent;
        private String credit_grant_time;
        /**
         * The flag and status values are Strings, so callers must compare them as text.
         */
        private String new_user_flag;
        private String openid;
        private String status;
        private String tips;
        /**
         * The credit total is a String. Callers must parse it before any arithmetic, and parsing
         * fails on an empty or non-numeric value.
         */
        private String total_avl_credit;
        private String user_id;

        public String getAccess_token() {
            return access_token;
        }

        public String getAgent() {
            return agent;
        }

        public String getCredit_grant_time() {
            return credit_grant_time;
        }

        public String getNew_user_flag() {
            return new_user_flag;
        }

        public String getOpenid() {
            return openid;
        }

        public String getStatus() {
            return status;
        }

        public String getTips() {
            return tips;
        }

        public String getTotal_avl_credit() {
            return total_avl_credit;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setAccess_token(String access_token) {
            this.access_token = access_token;
        }

        public void setAgent(String agent) {
            this.agent = agent;
        }

        public void setCredit_grant_time(String credit_grant_time) {
            this.credit_grant_time = credit_grant_time;
        }

        public void setNew_user_flag(String new_user_flag) {
            this.new_user_flag = new_user_flag;
        }

        public void setOpenid(String openid) {
            this.openid = openid;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setTips(String tips) {
            this.tips = tips;
        }

        public void setTotal_avl_credit(String total_avl_credit) {
            this.total_avl_credit = total_avl_credit;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }
    }
}
