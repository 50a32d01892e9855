/*
 * Holds an account-list reply: the base response plus a list of DataBean entries. Each entry is
 * one account with ids, names, avatar, third-party platform ids, phone, source shop, open id,
 * creation time and recommend code, all as strings.
 */
package com.ralbenor.hdphone.mvp.entity.order;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class AccountListBean extends BaseResponse {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Null when unset, otherwise the list object itself. getData returns that same reference, so
     * changes made through it alter the bean.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Only getters are declared, so the entries are read-only through this class; created_at is
     * kept as a raw string and never parsed here.
     */
    public static class DataBean {
        public static ChangeQuickRedirect changeQuickRedirect;

        private String user_id;
        private String user_name;
        private String avatar;
        private String third_plat_id;
        private String third_plat_uid;
        private String mobile_phone;
        private String from_shop;
        private String open_id;
        private String nick_name;
        private String created_at;
        private String recommend_code;

        public String getUser_id() {
            return user_id;
        }

        public String getUser_name() {
            return user_name;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getThird_plat_id() {
            return third_plat_id;
        }

        public String getThird_plat_uid() {
            return third_plat_uid;
        }

        public String getMobile_phone() {
            return mobile_phone;
        }

        public String getFrom_shop() {
            return from_shop;
        }

        public String getOpen_id() {
            return open_id;
        }

        public String getNick_name() {
            return nick_name;
        }

        public String getCreated_at() {
            return created_at;
        }

        public String getRecommend_code() {
            return recommend_code;
        }
    }
}
