package com.ralbenor.hdphone.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * View binding for the three-column model item, rooted at a RelativeLayout; getRoot exposes it
 * through the ViewBinding interface.
 */
public final class FiltrateRightFragItemModelColumns3Binding implements ViewBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    private RelativeLayout rootLayout;

    @NonNull
    public RelativeLayout getRootLayout() {
        return this.rootLayout;
    }

    /**
     * When the Robust PatchProxy reports the call as supported, its result replaces this body;
     * otherwise the root layout is returned unchanged.
     */
    @Override
    @NonNull
    public View getRoot() {
        PatchProxyResult obj = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2169, new Class[0], View.class);
        return obj.isSupported ? (View) obj.result : getRootLayout();
    }
}
