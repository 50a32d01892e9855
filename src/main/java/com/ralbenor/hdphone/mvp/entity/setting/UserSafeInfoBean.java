/*
 * Models a response whose UserSafeInfo payload is read from a data or respData key; the payload
 * holds is_set_password, logout_url, profile strings, the wx, qq, apple and zfb strings and a list
 * of ThirdInfo entries. Nothing here has a default value, so the payload, the list and every
 * String are null whenever their key is missing. The toString methods chain, so printing the outer
 * bean prints the payload, the list and each ThirdInfo, each step first giving a Robust patch the
 * chance to replace its text.
 */
package com.ralbenor.hdphone.mvp.entity.setting;

import com.google.gson.annotations.SerializedName;
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

public class UserSafeInfoBean extends BaseResponse {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The PLAT_ID_ constants are the Strings "1", "2" and "3", so they must be compared with
     * equals against String fields such as plat_id; being static, Gson never writes or reads them.
     */
    public static final String PLAT_ID_WX = "1";
    public static final String PLAT_ID_QQ = "2";
    public static final String PLAT_ID_ZFB = "3";

    /**
     * Holds the same text "1" as PLAT_ID_WX, so an equals check against either constant matches
     * the same values.
     */
    public static final String PLAT_OPEN = "1";

    @Override
    public String toString() {
        // A supported patch result replaces the text; otherwise the string embeds data, which
        // prints as null when no payload was parsed.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6487, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return "UserSafeInfoBean{" +
                "data=" + data +
                '}';
    }

    /**
     * No initializer and no constructor default, so getData returns null when neither data nor
     * respData is present.
     */
    @SerializedName(alternate = {"respData"}, value = "data")
    private UserSafeInfo data;

    public UserSafeInfo getData() {
        return this.data;
    }

    public void setData(UserSafeInfo userSafeInfo) {
        this.data = userSafeInfo;
    }

    /**
     * Only the three annotated fields accept camelCase alternates; the rest bind only to keys
     * spelled exactly like the field names.
     */
    public static class UserSafeInfo {
        public static ChangeQuickRedirect changeQuickRedirect;
        @SerializedName(alternate = {"isSetPassword"},value = "is_set_password")
        private String is_set_password;
        @SerializedName(alternate = {"thirdList"},value = "third_list")
        private List<ThirdInfo> third_list;
        @SerializedName(alternate = {"logoutUrl"},value = "logout_url")
        private String logout_url;
        private String user_name;
        private String created_at;
        private String avatar;
        /**
         * wx, qq, apple and zfb have getters but no setters, so outside this class they are filled
         * only by reflection such as Gson's field binding.
         */
        private String wx;
        private String qq;
        private String apple;
        private String zfb;


        public String getApple() {
            return apple;
        }

        public String getAvatar() {
            return this.avatar;
        }

        public String getCreated_at() {
            return this.created_at;
        }

        public String getIs_set_password() {
            return this.is_set_password;
        }

        public String getLogout_url() {
            return this.logout_url;
        }

        public String getQq() {
            return qq;
        }

        public List<ThirdInfo> getThird_list() {
            return this.third_list;
        }

        public String getUser_name() {
            return this.user_name;
        }

        public String getWx() {
            return wx;
        }

        public String getZfb() {
            return zfb;
        }


        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public void setIs_set_password(String is_set_password) {
            this.is_set_password = is_set_password;
        }

        public void setLogout_url(String logout_url) {
            this.logout_url = logout_url;
        }

        public void setThird_list(List<ThirdInfo> list) {
            this.third_list = list;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        @Override
        public String toString() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6488, new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            return "UserSafeInfo{" +
                    "is_set_password='" + is_set_password + '\'' +
                    ", third_list=" + third_list +
                    ", logout_url='" + logout_url + '\'' +
                    ", user_name='" + user_name + '\'' +
                    ", created_at='" + created_at + '\'' +
                    ", avatar='" + avatar + '\'' +
                    ", wx='" + wx + '\'' +
                    ", qq='" + qq + '\'' +
                    ", apple='" + apple + '\'' +
                    ", zfb='" + zfb + '\'' +
                    '}';
        }

        /**
         * Every field has a snake_case name and a camelCase alternate, so either spelling is
         * accepted on input and the snake_case one is written on output; all four, including
         * is_bind, are Strings.
         */
        public static class ThirdInfo {
            public static ChangeQuickRedirect changeQuickRedirect;
            @SerializedName(alternate = {"isBind"},value = "is_bind")
            private String is_bind;
            @SerializedName(alternate = {"platId"},value = "plat_id")
            private String plat_id;
            @SerializedName(alternate = {"platName"},value = "plat_name")
            private String plat_name;
            @SerializedName(alternate = {"nickName"},value = "nick_name")
            private String nick_name;

            public String getIs_bind() {
                return this.is_bind;
            }

            public String getNick_name() {
                return this.nick_name;
            }

            public String getPlat_id() {
                return this.plat_id;
            }

            public String getPlat_name() {
                return this.plat_name;
            }

            public void setIs_bind(String is_bind) {
                this.is_bind = is_bind;
            }

            public void setNick_name(String nick_name) {
                this.nick_name = nick_name;
            }

            public void setPlat_id(String plat_id) {
                this.plat_id = plat_id;
            }

            public void setPlat_name(String plat_name) {
                this.plat_name = plat_name;
            }

            @Override
            public String toString() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6489, new Class[0], String.class);
                if (result.isSupported) {
                    return (String) result.result;
                }
                // Each field is wrapped in single quotes, so a null prints as 'null'; for is_bind
                // "1" and plat_id "2" the text starts ThirdInfo{is_bind='1', plat_id='2'.
                return "ThirdInfo{" +
                        "is_bind='" + is_bind + '\'' +
                        ", plat_id='" + plat_id + '\'' +
                        ", plat_name='" + plat_name + '\'' +
                        ", nick_name='" + nick_name + '\'' +
                        '}';
            }
        }
    }
}
