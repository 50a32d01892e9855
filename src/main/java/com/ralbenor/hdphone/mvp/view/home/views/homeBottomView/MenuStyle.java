/*
 * Two-value tab style, BIG or SMALL, each holding a Chinese description string; pauseStyle maps a
 * config value to a style, returning BIG only for "1" and SMALL for null, empty or anything else,
 * so an unknown value never fails.
 */
package com.ralbenor.hdphone.mvp.view.home.views.homeBottomView;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public enum MenuStyle {

    BIG("大图标"),//大图标
    SMALL("小图标");//小图标

    public static ChangeQuickRedirect changeQuickRedirect;

    private String description;


    MenuStyle(String des) {
        this.description = des;
    }

    public static MenuStyle pauseStyle(String styleType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{styleType}, null, changeQuickRedirect, true, 12668, new Class[]{String.class}, MenuStyle.class);
        if (result.isSupported) {
            return (MenuStyle) result.result;
        }
        return TextUtils.equals("1", styleType) ? BIG : SMALL;
    }

}
