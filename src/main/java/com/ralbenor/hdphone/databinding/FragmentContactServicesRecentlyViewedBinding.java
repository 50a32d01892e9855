/*
 * Keeps the LinearLayout root of a layout behind the ViewBinding interface, with getRoot()
 * consulting the Robust PatchProxy before returning rootView via getRootView().
 */
package com.ralbenor.hdphone.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class FragmentContactServicesRecentlyViewedBinding implements ViewBinding {
    @NonNull
    private LinearLayout rootView;

    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public LinearLayout getRootView() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        // The empty Object and Class arrays match getRoot() taking no parameters, and View.class
        // is its declared return type.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2229, new Class[0], View.class);
        if (result.isSupported) {
            return (View) result.result;
        } else {
            return getRootView();
        }
    }

}
