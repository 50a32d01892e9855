package com.ralbenor.hdphone.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Binding with only a ConstraintLayout root; no shown code sets rootView, so getRoot() returns
 * whatever value it has.
 */
public final class OrderFragmentContentPortalBinding implements ViewBinding {

    @NonNull
    private ConstraintLayout rootView;

    @NonNull
    public ConstraintLayout getRootView() {
        return rootView;
    }

    @NonNull
    @Override
    public View getRoot() {
        // Returns a Robust patch result when one is supported; otherwise the ConstraintLayout root
        // widened to View.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3291, new Class[0], View.class);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        return getRootView();
    }

    public static ChangeQuickRedirect changeQuickRedirect;


}
