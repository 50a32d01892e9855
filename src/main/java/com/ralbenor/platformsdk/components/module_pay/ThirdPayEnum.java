/*
 * Lists the third-party payment types. getName returns the label passed to each constant's
 * constructor, so callers use those labels rather than the constant names.
 */
package com.ralbenor.platformsdk.components.module_pay;

import androidx.annotation.NonNull;

import com.ralbenor.platformsdk.components.IThirdGetType;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * 第三方支付类型
 */
public enum ThirdPayEnum implements IThirdGetType {
    WEIXIN("微信支付"), WEIXIN_CIRCLE("支付宝支付"), WEIXIN_FAVORITE("京东支付");

    public static ChangeQuickRedirect changeQuickRedirect;
    String name;

    ThirdPayEnum(String name) {
        this.name = name;
    }

    @Override
    @NonNull
    public String getName() {
        return this.name;
    }
}
