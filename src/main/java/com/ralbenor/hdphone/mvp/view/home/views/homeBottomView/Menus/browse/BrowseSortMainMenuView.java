/*
 * Code-built browse tab whose jump URL comes from ConfigInfoHelper.getMenuIcon(1). It is
 * selectable only while that URL is null or empty; otherwise deselection leaves its label and
 * animation unchanged.
 */
package com.ralbenor.hdphone.mvp.view.home.views.homeBottomView.Menus.browse;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralbenor.hdphone.mvp.view.home.views.homeBottomView.MenuStyle;
import com.ralbenor.hdphone.mvp.view.home.views.homeBottomView.Menus.MenuStyleHelper;
import com.ralbenor.platformsdk.util.ConfigInfoHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class BrowseSortMainMenuView extends BrowseMainNormalMenuView {
    public static ChangeQuickRedirect changeQuickRedirect;

    public BrowseSortMainMenuView(Context context) {
        super(context);
    }

    @Nullable
    @Override
    public String getJumpUrl() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 12697,
                new Class[]{}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        return ConfigInfoHelper.INSTANCE.getMenuIcon(1);
    }

    @Override
    public boolean isSelectable() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 12698,
                new Class[]{}, Boolean.TYPE);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }
        return TextUtils.isEmpty(getJumpUrl());
    }

    @Override
    public void setMenuStyle(@NonNull MenuStyle menuStyle) {
        MenuStyleHelper.applyMenuStyle(this, menuStyle);
    }

}
