/*
 * Holds the result of a login request and gives access to the saved login. The response wraps one
 * LoginData, which carries account, identity, contact, token and profile strings. Both the wrapper
 * and LoginData start with non-null values, so freshly built objects can be read without null
 * checks. getLoginInfoBean and both toString methods first offer the call to Robust's PatchProxy
 * and return the patched result when it reports isSupported; otherwise they run their own body.
 */
package com.ralbenor.module_login.entity;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.ralbenor.module_login.cache.UserInfoSaveHelper;
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 类描述：登录结果实体类
 */

public class LoginInfoBean extends BaseResponse {
    /**
     * Robust patch hook passed to the PatchProxy.proxy calls in getLoginInfoBean and toString;
     * LoginData has its own.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * When parsed with Gson, accepts the payload under either the "data" or the "respData" key,
     * and is written back as "data".
     */
    @SerializedName(value = "data", alternate = "respData")
    private LoginData data;

    /**
     * Gives every new instance an empty LoginData so getData() returns non-null right away; a
     * later setData(null) can still replace it.
     */
    public LoginInfoBean() {
        if (data == null) {
            data = new LoginData();
        }
    }

    public static LoginInfoBean getLoginInfoBean(Context context) {
        // Static call: passes null as the target and true as the flag, while the instance methods
        // below pass this and false.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null,
                changeQuickRedirect, true, 27965,
                new Class[]{Context.class}, LoginInfoBean.class);
        if (result.isSupported) {
            return (LoginInfoBean) result.result;
        }

        // Without a patch result, the saved login is read through UserInfoSaveHelper, and whatever
        // it returns is passed straight back unchanged.
        return UserInfoSaveHelper.getLoginInfo(context);
    }

    public LoginData getData() {
        return data;
    }

    public void setData(LoginData data) {
        this.data = data;
    }

    @Override
    public String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this,
                changeQuickRedirect, false, 27966, new Class[0],
                String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Wraps LoginData.toString(), giving for example LoginInfoBean{data=LoginData{account='',
        // ...}} for a fresh instance; a null data prints as data=null.
        return "LoginInfoBean{" +
                "data=" + data +
                '}';
    }

    /**
     * Login payload. Every String field except examineMsg starts as "", so getters return empty
     * text rather than null unless a setter writes null, and status starts at 0.
     */
    public static class LoginData {
        public static ChangeQuickRedirect changeQuickRedirect;

        private String account = "";
        @SerializedName(value = "user_id", alternate = "userId")
        private String user_id = "";
        @SerializedName(value = "user_name", alternate = "userName")
        private String user_name = "";
        private String password = "";
        private String salt = "";
        @SerializedName(value = "mobile_phone", alternate = "mobilePhone")
        private String mobile_phone = "";
        private String zzMobilePhone = "";
        @SerializedName(value = "created_at", alternate = "createdAt")
        private String created_at = "";
        private int status;
        private String avatar = "";
        private String third_plat_uid = "";
        @SerializedName(value = "nick_name", alternate = "nickName")
        private String nick_name = "";
        /**
         * label has no annotation, so only its own field name is matched.
         */
        private String label = "";
        private String token = "";
        /**
         * The one String field with no default, so getExamineMsg() returns null until set.
         */
        private String examineMsg;
        @SerializedName(value = "need_update_pwd", alternate = "needUpdatePwd")
        private String need_update_pwd = "";
        private String unionId = "";
        private String openId = "";
        private String zzUid = "";

        public String getAccount() {
            return account;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getCreated_at() {
            return created_at;
        }

        public String getNeed_update_pwd() {
            return need_update_pwd;
        }

        public String getExamineMsg() {
            return examineMsg;
        }

        public void setExamineMsg(String examineMsg) {
            this.examineMsg = examineMsg;
        }

        public String getMobile_phone() {
            return mobile_phone;
        }

        public String getNick_name() {
            return nick_name;
        }

        public String getOpenId() {
            return openId;
        }

        public String getPassword() {
            return password;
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

        public String getUnionId() {
            return unionId;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getUser_name() {
            return user_name;
        }

        public String getZzMobilePhone() {
            return zzMobilePhone;
        }

        public String getZzUid() {
            return zzUid;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public void setNeed_update_pwd(String need_update_pwd) {
            this.need_update_pwd = need_update_pwd;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public String getLabel() {
            return label;
        }

        public void setMobile_phone(String mobile_phone) {
            this.mobile_phone = mobile_phone;
        }

        public void setNick_name(String nick_name) {
            this.nick_name = nick_name;
        }

        public void setOpenId(String openId) {
            this.openId = openId;
        }

        public void setPassword(String password) {
            this.password = password;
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

        public void setUnionId(String unionId) {
            this.unionId = unionId;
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

        public void setZzUid(String zzUid) {
            this.zzUid = zzUid;
        }

        @Override
        public String toString() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this,
                    changeQuickRedirect, false, 27967, new Class[0],
                    String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            // Lists every field in declaration order except examineMsg, quoting strings in single
            // quotes and leaving status unquoted; a fresh instance gives LoginData{account='',
            // user_id='', ... status=0, ...}.
            StringBuffer sb = new StringBuffer();
            sb.append("LoginData");
            sb.append("{account='").append(account).append('\'');
            sb.append(", user_id='").append(user_id).append('\'');
            sb.append(", user_name='").append(user_name).append('\'');
            sb.append(", password='").append(password).append('\'');
            sb.append(", salt='").append(salt).append('\'');
            sb.append(", mobile_phone='").append(mobile_phone).append('\'');
            sb.append(", zzMobilePhone='").append(zzMobilePhone).append('\'');
            sb.append(", created_at='").append(created_at).append('\'');
            sb.append(", status=").append(status);
            sb.append(", avatar='").append(avatar).append('\'');
            sb.append(", third_plat_uid='").append(third_plat_uid).append('\'');
            sb.append(", nick_name='").append(nick_name).append('\'');
            sb.append(", label='").append(label).append('\'');
            sb.append(", token='").append(token).append('\'');
            sb.append(", need_update_pwd='").append(need_update_pwd).append('\'');
            sb.append(", unionId='").append(unionId).append('\'');
            sb.append(", openId='").append(openId).append('\'');
            sb.append(", zzUid='").append(zzUid).append('\'');
            sb.append('}');
            return sb.toString();
        }
    }
}
