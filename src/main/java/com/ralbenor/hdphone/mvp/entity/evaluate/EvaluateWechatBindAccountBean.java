/*
 * Carries the reply of an account-binding request: the BaseResponse fields plus one
 * WechatBindAccount that holds avatar, nick_name and oauth_user_id as plain strings.
 */
package com.ralbenor.hdphone.mvp.entity.evaluate;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;
import com.meituan.robust.ChangeQuickRedirect;

public class EvaluateWechatBindAccountBean extends BaseResponse {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 返回的数据
     */
    private WechatBindAccount data;

    public WechatBindAccount getData() {
        return data;
    }

    public void setData(WechatBindAccount data) {
        this.data = data;
    }

    /**
     * Static nested, so it can be created without an outer instance; its three strings are stored
     * exactly as set, null included.
     */
    public static class WechatBindAccount {
        public static ChangeQuickRedirect changeQuickRedirect;
        private String avatar;
        private String nick_name;
        private String oauth_user_id;

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getNick_name() {
            return nick_name;
        }

        public void setNick_name(String nick_name) {
            this.nick_name = nick_name;
        }

        public String getOauth_user_id() {
            return oauth_user_id;
        }

        public void setOauth_user_id(String oauth_user_id) {
            this.oauth_user_id = oauth_user_id;
        }
    }
}
