package com.ralbenor.hdphone.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.ralbenor.platformsdk.ui.base.view.HorizontalProgressView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * View binding whose root view is a HorizontalProgressView rather than a plain layout.
 */
public final class IncludeNewOrderDetailGroupPayBinding implements ViewBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    private HorizontalProgressView rootLayout;

    @NonNull
    public HorizontalProgressView getRootLayout() {
        return this.rootLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Patch result is used only when isSupported is true; otherwise the HorizontalProgressView
        // root is returned.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2499, new Class[0], View.class);
        return proxy.isSupported ? (View) proxy.result : getRootLayout();
    }
}
