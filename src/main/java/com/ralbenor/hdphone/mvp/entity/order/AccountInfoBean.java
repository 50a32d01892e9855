/*
 * Wraps an account-info reply on top of NewBaseResponse. The typed payload sits in a nested
 * DataBean of string fields such as token, user id, names, phone numbers and recommend code.
 */
package com.ralbenor.hdphone.mvp.entity.order;

import com.ralbenor.platformsdk.logic.core.http.base.NewBaseResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class AccountInfoBean extends NewBaseResponse {
    public static ChangeQuickRedirect changeQuickRedirect;

    private DataBean data;

    /**
     * Overrides the base getData with an Object return type, so callers get the payload untyped.
     * When PatchProxy reports no patch, it falls through to getData_2, the same value the typed
     * accessor returns.
     */
    @Override
    public Object getData() {
        // Robust hotfix hook; without a patch the typed data is returned
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5447, new Class[0],
                Object.class);
        if (result.isSupported) {
            return result.result;
        }
        return getData_2();
    }

    /**
     * Typed accessor for the payload; callers that need DataBean's getters use this instead of
     * casting the result of getData. It returns null when nothing has filled the field.
     */
    public DataBean getData_2() {
        return data;
    }

    /**
     * Only getters are declared, so this class offers no setter path; the fields stay null unless
     * set by code that writes the private fields directly.
     */
    public static class DataBean {
        public static ChangeQuickRedirect changeQuickRedirect;

        private String label;
        private String mobile_phone;
        private String avatar;
        private String token;
        private String user_name;
        private String zz_mobile_phone;
        private String nick_name;
        private String open_id;
        private String user_id;
        private String recommend_code;

        public String getLabel() {
            return label;
        }

        public String getMobile_phone() {
            return mobile_phone;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getToken() {
            return token;
        }

        public String getUser_name() {
            return user_name;
        }

        public String getZz_mobile_phone() {
            return zz_mobile_phone;
        }

        public String getNick_name() {
            return nick_name;
        }

        public String getOpen_id() {
            return open_id;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getRecommend_code() {
            return recommend_code;
        }
    }
}
