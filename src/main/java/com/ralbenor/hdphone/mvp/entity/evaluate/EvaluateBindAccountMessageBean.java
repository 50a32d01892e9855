package com.ralbenor.hdphone.mvp.entity.evaluate;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

import java.util.List;

public class EvaluateBindAccountMessageBean extends BaseResponse {
    private List<EvaluateBindAccountMessageBean.BindAccount> data;

    public List<EvaluateBindAccountMessageBean.BindAccount> getData() {
        return data;
    }

    public static class BindAccount {
        private String bind_type;
        private String oauth_user_id;
        private String is_bind;
        private String nick_name;
        private String avatar;
        private boolean choose;

        public String getBind_type() {
            return bind_type;
        }

        public String getOauth_user_id() {
            return oauth_user_id;
        }

        public void setOauth_user_id(String oauth_user_id) {
            this.oauth_user_id = oauth_user_id;
        }

        public String getIs_bind() {
            return is_bind;
        }

        public void setIs_bind(String is_bind) {
            this.is_bind = is_bind;
        }

        public String getNick_name() {
            return nick_name;
        }

        public void setNick_name(String nick_name) {
            this.nick_name = nick_name;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public boolean isChoose() {
            return choose;
        }

        public void setChoose(boolean choose) {
            this.choose = choose;
        }
    }
}
