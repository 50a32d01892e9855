package com.ralbenor.hdphone.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Binding holding only a LinearLayout root; nothing here assigns rootView, so getRoot() returns
 * whatever value it has.
 */
public final class OrderListStatusEmptyViewBinding implements ViewBinding {

    @NonNull
    private LinearLayout rootView;

    @NonNull
    public LinearLayout getRootView() {
        return rootView;
    }

    @NonNull
    @Override
    public View getRoot() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3303, new Class[0], View.class);
        // Returns a Robust patch result when supported, or else getRootView().
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        return getRootView();
    }

    public static ChangeQuickRedirect changeQuickRedirect;


}
