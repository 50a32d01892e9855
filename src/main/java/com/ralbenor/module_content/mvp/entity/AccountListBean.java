/*
 * Holds a list of linked accounts returned in a BaseResponse. The outer class exposes the list
 * through getData, and each DataBean entry carries one account's identity, contact and origin
 * fields as plain strings. Nothing is parsed or checked here, and no field has a setter, so the
 * values come in through reflective deserialization and callers read them as they are.
 */
package com.ralbenor.module_content.mvp.entity;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class AccountListBean extends BaseResponse{
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null when the response has no data key; callers must handle that as well as an empty list.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }
    /**
     * One account entry, filled only by deserialization and read-only afterwards.
     */
    public static class DataBean {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Kept as the raw string from the response; no date parsing happens in this class.
         */
        private String created_at;
        private String user_name;
        private String open_id;
        private String user_id;
        /**
         * The third_plat_uid and third_plat_id pair is passed through unchanged, as with every
         * other field.
         */
        private String third_plat_uid;
        private String third_plat_id;
        private String avatar;
        private String mobile_phone;
        private String recommend_code;
        private String nick_name;
        private String from_shop;

        public String getAvatar() {
            return avatar;
        }

        public String getCreated_at() {
            return created_at;
        }

        public String getFrom_shop() {
            return from_shop;
        }

        public String getMobile_phone() {
            return mobile_phone;
        }

        public String getNick_name() {
            return nick_name;
        }

        public String getOpen_id() {
            return open_id;
        }

        public String getRecommend_code() {
            return recommend_code;
        }

        public String getThird_plat_id() {
            return third_plat_id;
        }

        public String getThird_plat_uid() {
            return third_plat_uid;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getUser_name() {
            return user_name;
        }
    }
}
