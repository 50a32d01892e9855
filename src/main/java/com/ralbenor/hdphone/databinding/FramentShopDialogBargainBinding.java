/*
 * Holds the FrameLayout root of the bargain dialog. getRoot lets PatchProxy.proxy, driven by the
 * static changeQuickRedirect, supply the view when supported; otherwise it returns the field from
 * getRootLayout.
 */
package com.ralbenor.hdphone.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Dialog---砍价弹窗
 */
public final class FramentShopDialogBargainBinding implements ViewBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    private FrameLayout root;


    @NonNull
    public FrameLayout getRootLayout() {
        return root;
    }

    @Override
    @NonNull
    public View getRoot() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2349, new Class[0], View.class);
        return proxy.isSupported ? (View) proxy.result : getRootLayout();
    }
}
