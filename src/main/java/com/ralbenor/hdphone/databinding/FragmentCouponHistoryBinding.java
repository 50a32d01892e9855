/*
 * Binding holder for a LinearLayout root whose getRoot() lets the Robust PatchProxy supply the
 * view first and otherwise returns the rootView field.
 */
package com.ralbenor.hdphone.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class FragmentCouponHistoryBinding implements ViewBinding {
    @NonNull
    private LinearLayout rootView;

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Returns the root with its concrete LinearLayout type, while getRoot() exposes it only as a
     * plain View.
     */
    @NonNull
    public LinearLayout getRootView() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2233, new Class[0], View.class);
        if (result.isSupported) {
            return (View) result.result;
        } else {
            return getRootView();
        }
    }

}
