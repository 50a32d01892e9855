/*
 * Response entity for the accounts tied to a phone number. NewBaseResponse is typed with the inner
 * DataBean, which exposes a user id and an is_master value, both kept as Strings with getters
 * only.
 */
package com.ralbenor.module_content.mvp.entity;

import com.ralbenor.platformsdk.logic.core.http.base.NewBaseResponse;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * <pre>
 *   desc  : 查询该手机号下的账号
 * </pre>
 */
public class RobotAccountBean extends NewBaseResponse<RobotAccountBean.DataBean> {

    public class DataBean {
        public static ChangeQuickRedirect changeQuickRedirect;
        private String user_id;
        private String is_master;

        public String getIs_master() {
            return is_master;
        }

        public String getUser_id() {
            return user_id;
        }
    }
}
