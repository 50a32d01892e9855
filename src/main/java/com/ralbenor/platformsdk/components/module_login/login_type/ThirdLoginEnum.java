/*
 * Lists the third-party login types. Each constant carries a display label, and getName returns
 * that label for IThirdGetType.
 */
package com.ralbenor.platformsdk.components.module_login.login_type;

import androidx.annotation.NonNull;

import com.ralbenor.platformsdk.components.IThirdGetType;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * 第三方登录类型
 */
public enum ThirdLoginEnum implements IThirdGetType {
    WEIXIN("微信登录"), QQ("qq登录"), ZHI_FU_BAO("支付宝登录");

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The label given to the constructor, which getName returns instead of the constant's name().
     */
    String name;

    ThirdLoginEnum(String name) {
        this.name = name;
    }

    @Override
    @NonNull
    public String getName() {
        return this.name;
    }
}
