/*
 * Models a login response whose data part is a LoginData record with user account fields and a
 * token. The outer class creates that record up front, and every string field in LoginData starts
 * as an empty string. A fresh LoginInfoBean can therefore be read through getData and the getters
 * without null checks, unless a setter later stores null. The two toString methods chain, printing
 * the outer object and then the record.
 */
package com.ralbenor.module_recycle.common;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

/**
 * 类描述：登录数据 实体类
 */
public class LoginInfoBean extends BaseResponse {

    /**
     * Never null right after construction, but setData can replace it with any value, null
     * included.
     */
    private LoginData data;

    /**
     * data has no initializer, so in a new object the check always passes and a fresh LoginData is
     * created.
     */
    public LoginInfoBean() {
        if(data == null){
            data = new LoginData();
        }
    }

    public LoginData getData() {
        return data;
    }

    public void setData(LoginData data) {
        this.data = data;
    }

    /**
     * Uses LoginData.toString for the data part, giving LoginInfoBean{data=LoginData{...}}, or
     * data=null after setData(null).
     */
    @Override
    public String toString() {
        return "LoginInfoBean{" +
                "data=" + data +
                '}';
    }

    /**
     * A plain record for the logged-in user, where all 17 fields have a getter and a setter that
     * pass the value through unchanged.
     */
    public static class LoginData {
        /**
         * The string fields default to empty strings instead of null, so a record built with the
         * no-argument constructor reports blank values.
         */
        private String user_id = "";
        private String user_name = "";
        private String password = "";
        private String salt = "";
        private String mobile_phone = "";
        private String account = "";
        private String recommend_code = "";
        private String created_at = "";
        private String last_login_at = "";
        /**
         * status is the only int field, and it defaults to 0.
         */
        private int status;
        private String pay_password = "";
        private String answer = "";
        private String avatar = "";
        private String third_plat_uid = "";
        private String nick_name = "";
        private String label = "";
        private String token = "";

        /**
         * Leaves every field at its declared default.
         */
        public LoginData() {

        }

        /**
         * Getters return the stored value as it is, which is the empty-string default until a
         * setter runs.
         */
        public String getAccount() {
            return account;
        }

        public String getAnswer() {
            return answer;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getCreated_at() {
            return created_at;
        }

        public String getLabel() {
            return label;
        }

        public String getLast_login_at() {
            return last_login_at;
        }

        public String getMobile_phone() {
            return mobile_phone;
        }

        public String getNick_name() {
            return nick_name;
        }

        public String getPassword() {
            return password;
        }

        public String getPay_password() {
            return pay_password;
        }

        public String getRecommend_code() {
            return recommend_code;
        }

        public String getSalt() {
            return salt;
        }

        public int getStatus() {
            return status;
        }

        public String getThird_plat_uid() {
            return third_plat_uid;
        }

        public String getToken() {
            return token;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getUser_name() {
            return user_name;
        }

        /**
         * Setters accept any value, null included, and that value then replaces the empty-string
         * default.
         */
        public void setAccount(String account) {
            this.account = account;
        }

        public void setAnswer(String answer) {
            this.answer = answer;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public void setLast_login_at(String last_login_at) {
            this.last_login_at = last_login_at;
        }

        public void setMobile_phone(String mobile_phone) {
            this.mobile_phone = mobile_phone;
        }

        public void setNick_name(String nick_name) {
            this.nick_name = nick_name;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public void setPay_password(String pay_password) {
            this.pay_password = pay_password;
        }

        public void setRecommend_code(String recommend_code) {
            this.recommend_code = recommend_code;
        }

        public void setSalt(String salt) {
            this.salt = salt;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setThird_plat_uid(String third_plat_uid) {
            this.third_plat_uid = third_plat_uid;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        /**
         * Every field is printed. user_id and status are written bare and the other strings are
         * wrapped in single quotes, so a new record prints as LoginData{user_id=, user_name='',
         * ..., status=0, ...}.
         */
        @Override
        public String toString() {
            return "LoginData{" +
                    "user_id=" + user_id +
                    ", user_name='" + user_name + '\'' +
                    ", password='" + password + '\'' +
                    ", salt='" + salt + '\'' +
                    ", mobile_phone='" + mobile_phone + '\'' +
                    ", account='" + account + '\'' +
                    ", recommend_code='" + recommend_code + '\'' +
                    ", created_at='" + created_at + '\'' +
                    ", last_login_at='" + last_login_at + '\'' +
                    ", status=" + status +
                    ", pay_password='" + pay_password + '\'' +
                    ", answer='" + answer + '\'' +
                    ", avatar='" + avatar + '\'' +
                    ", third_plat_uid='" + third_plat_uid + '\'' +
                    ", nick_name='" + nick_name + '\'' +
                    ", label='" + label + '\'' +
                    ", token='" + token + '\'' +
                    '}';
        }
    }
}
