/*
 * Binds NewBaseResponse to the nested DataBean, whose only payload is an array of platform id
 * strings; the array is null when never filled.
 */
package com.ralbenor.module_login.entity;

import com.ralbenor.platformsdk.logic.core.http.base.NewBaseResponse;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * 功能描述：登录方式配置
 */
public class LoginTypeBottomBean extends NewBaseResponse<LoginTypeBottomBean.DataBean> {
    public static class DataBean {

        public static ChangeQuickRedirect changeQuickRedirect;

        private String[] showPlatIds;

        public String[] getShowPlatIds() {
            return showPlatIds;
        }

    }

}
