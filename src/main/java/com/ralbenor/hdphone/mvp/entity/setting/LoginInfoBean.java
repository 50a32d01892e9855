/*
 * Models a login response: LoginInfoBean wraps a single LoginData payload that Gson fills from
 * either a data or a respData key, and LoginData holds the account fields. The outer constructor
 * creates an empty LoginData, so a new bean, or one parsed from JSON without the payload key,
 * returns a non-null object from getData. Several LoginData fields accept both snake_case and
 * camelCase keys through @SerializedName alternates, while output always uses the snake_case name.
 * Both toString methods first let the Robust PatchProxy replace their text and only build their
 * own string when no patch does.
 */
package com.ralbenor.hdphone.mvp.entity.setting;

import com.google.gson.annotations.SerializedName;
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 登录信息
 */

public class LoginInfoBean extends BaseResponse {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Gson uses this no-arg constructor before binding fields, so if neither data nor respData
     * appears the payload stays this empty LoginData; an explicit JSON null or setData(null) still
     * leaves data null.
     */
    public LoginInfoBean() {
        if (data == null) {
            data = new LoginData();
        }
    }

    @Override
    public String toString() {
        // Passes no arguments, this instance, the static redirect, false for an instance method, a
        // method number and String as the return type; when result.isSupported is true the patched
        // string is returned and the code below is skipped, otherwise execution falls through.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6485, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return "LoginInfoBean{" +
                "data=" + data +
                '}';
    }

    /**
     * Gson reads the payload from data or, as an alternate, respData, and always writes it back
     * under data; if both keys appear, the one read last sets the field.
     */
    @SerializedName(alternate = {"respData"}, value = "data")
    private LoginData data;

    public LoginData getData() {
        return this.data;
    }

    public void setData(LoginData loginData) {
        this.data = loginData;
    }


    /**
     * Every String field starts as an empty string, so getters return "" for keys missing from the
     * JSON; only an explicit JSON null or a null passed to a setter makes one null. status is a
     * primitive int and reads 0 when absent.
     */
    public static class LoginData {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Accepts user_id or userId on input and writes user_id on output; user_name,
         * mobile_phone, created_at, last_login_at and nick_name follow the same
         * value-plus-alternate pattern.
         */
        @SerializedName(alternate = {"userId"}, value = "user_id")
        private String user_id = "";
        @SerializedName(alternate = {"userName"}, value = "user_name")
        private String user_name = "";
        private String password = "";
        private String salt = "";
        @SerializedName(alternate = {"mobilePhone"}, value = "mobile_phone")
        private String mobile_phone = "";
        private String zzMobilePhone = "";
        private String account = "";
        private String recommend_code = "";
        @SerializedName(alternate = {"createdAt"}, value = "created_at")
        private String created_at = "";
        @SerializedName(alternate = {"lastLoginAt"}, value = "last_login_at")
        private String last_login_at = "";
        private int status;
        private String answer = "";
        private String avatar = "";
        private String third_plat_uid = "";
        @SerializedName(alternate = {"nickName"}, value = "nick_name")
        private String nick_name = "";
        private String label = "";
        private String token = "";

        public String getAccount() {
            return this.account;
        }

        public String getAnswer() {
            return this.answer;
        }

        public String getAvatar() {
            return this.avatar;
        }

        public String getCreated_at() {
            return this.created_at;
        }

        public String getLabel() {
            return this.label;
        }

        public String getLast_login_at() {
            return this.last_login_at;
        }

        public String getMobile_phone() {
            return this.mobile_phone;
        }

        public String getNick_name() {
            return this.nick_name;
        }

        public String getPassword() {
            return this.password;
        }

        public String getRecommend_code() {
            return this.recommend_code;
        }

        public String getSalt() {
            return this.salt;
        }

        public int getStatus() {
            return this.status;
        }

        public String getThird_plat_uid() {
            return this.third_plat_uid;
        }

        public String getToken() {
            return this.token;
        }

        public String getUser_id() {
            return this.user_id;
        }

        public String getUser_name() {
            return this.user_name;
        }

        public String getZzMobilePhone() {
            return zzMobilePhone;
        }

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

        public void setZzMobilePhone(String zzMobilePhone) {
            this.zzMobilePhone = zzMobilePhone;
        }

        @Override
        public String toString() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6486, new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            // user_id and status are written without quotes while the other fields are wrapped in
            // single quotes; for user_id "7" and user_name "amy" the text begins
            // LoginData{user_id=7, user_name='amy'.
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
