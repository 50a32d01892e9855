/*
 * Abstract base for the service that supplies app-wide configuration, location, menu and dynamic
 * user data through the interfaces it implements; subclasses also implement checkDynamicUserInfo,
 * which may receive null.
 */
package com.ralbenor.platformsdk.logic.core.communication;

import androidx.annotation.Nullable;

import com.ralbenor.platformsdk.bean.AppUserDynamicBean;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * @Description: 获取当前的业务全局参数
 */

public abstract class BaseConfigModuleServices implements BaseModuleServices, IConfigModuleInterface, IDynamicUserInfoInterface {
    public static String TAG = "BaseConfigModuleServices";
    public static ChangeQuickRedirect changeQuickRedirect;

    public BaseConfigModuleServices() {
    }

    public abstract boolean checkDynamicUserInfo(@Nullable AppUserDynamicBean mUserDynamicBean);
}
