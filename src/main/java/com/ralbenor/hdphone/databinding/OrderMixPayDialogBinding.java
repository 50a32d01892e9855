package com.ralbenor.hdphone.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Binding with only a RelativeLayout root; rootView has no assignment in this class, so it keeps
 * whatever value it holds.
 */
public final class OrderMixPayDialogBinding implements ViewBinding {

    @NonNull
    private RelativeLayout rootView;

    @NonNull
    public RelativeLayout getRootView() {
        return rootView;
    }

    @NonNull
    @Override
    public View getRoot() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3307, new Class[0], View.class);
        // A supported Robust patch result replaces the call; otherwise the RelativeLayout root is
        // returned.
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        return getRootView();
    }

    public static ChangeQuickRedirect changeQuickRedirect;


}
