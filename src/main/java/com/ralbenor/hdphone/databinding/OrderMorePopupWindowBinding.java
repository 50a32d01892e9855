package com.ralbenor.hdphone.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.ralbenor.platformsdk.util.ShadowLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Binding whose root is a ShadowLayout; rootView is never assigned here, so getRoot() returns
 * whatever value it holds.
 */
public final class OrderMorePopupWindowBinding implements ViewBinding {

    @NonNull
    private ShadowLayout rootView;

    @NonNull
    public ShadowLayout getRootView() {
        return rootView;
    }

    @NonNull
    @Override
    public View getRoot() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3311, new Class[0], View.class);
        // A Robust patch, when supported, answers first; otherwise the ShadowLayout root is
        // widened to View.
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        return getRootView();
    }

    public static ChangeQuickRedirect changeQuickRedirect;


}
