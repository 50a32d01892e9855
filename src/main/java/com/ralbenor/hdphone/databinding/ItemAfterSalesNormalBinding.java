package com.ralbenor.hdphone.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * View binding for this item, rooted at a RelativeLayout.
 */
public final class ItemAfterSalesNormalBinding implements ViewBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    private RelativeLayout rootLayout;

    @NonNull
    public RelativeLayout getRootLayout() {
        return this.rootLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        // A supported Robust patch result replaces the normal answer; otherwise the RelativeLayout
        // root is returned.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2547, new Class[0], View.class);
        return proxy.isSupported ? (View) proxy.result : getRootLayout();
    }
}
