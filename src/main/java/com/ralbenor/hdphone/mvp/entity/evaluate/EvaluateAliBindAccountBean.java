package com.ralbenor.hdphone.mvp.entity.evaluate;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

public class EvaluateAliBindAccountBean extends BaseResponse {
    private EvaluateAliBindAccountBean.AliBindAccount data;

    public EvaluateAliBindAccountBean.AliBindAccount getData() {
        return data;
    }

    public static class AliBindAccount {
        private String nick_name;
        private String avatar;
        private String oauth_user_id;

        public String getNick_name() {
            return nick_name;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getOauth_user_id() {
            return oauth_user_id;
        }
    }
}
