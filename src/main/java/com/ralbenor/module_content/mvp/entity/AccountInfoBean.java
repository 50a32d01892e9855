/*
 * Holds a user account's profile as the typed payload of a NewBaseResponse. DataBean has private
 * fields and getters only, with no setters or constructor, so its values can only be filled by
 * reflective deserialization that matches the snake_case field names to response keys.
 */
package com.ralbenor.module_content.mvp.entity;

import com.ralbenor.platformsdk.logic.core.http.base.NewBaseResponse;
import com.meituan.robust.ChangeQuickRedirect;

public class AccountInfoBean extends NewBaseResponse<AccountInfoBean.DataBean> {
    /**
     * Any field absent from the response stays null, and each getter then returns null, so callers
     * must check before use.
     */
    public static class DataBean{
		/**
		 * Robust hot-fix hook; a loaded patch sets it to redirect this class's methods.
		 */
		public static ChangeQuickRedirect changeQuickRedirect;
		private String label;
		private String user_name;
		private String open_id;
		private String user_id;
		private String avatar;
		private String token;
		private String mobile_phone;
		private String recommend_code;
		private String nick_name;
		private String zz_mobile_phone;

		public String getAvatar() {
			return avatar;
		}

		public String getLabel() {
			return label;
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

		public String getToken() {
			return token;
		}

		public String getUser_id() {
			return user_id;
		}

		public String getUser_name() {
			return user_name;
		}

		public String getZz_mobile_phone() {
			return zz_mobile_phone;
		}

	}
}
