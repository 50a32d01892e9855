/*
 * Holds a ZljRefreshLayout root from the platform SDK for view binding; getRoot() lets the Robust
 * PatchProxy answer first and otherwise returns getRootView().
 */
package com.ralbenor.hdphone.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.ralbenor.platformsdk.ui.base.view.ZljRefreshLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class FragmentMineBinding implements ViewBinding {
    @NonNull
    private ZljRefreshLayout rootView;

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Typed accessor for the refresh layout root; getRoot() exposes the same field only as a View
     * and only when no proxy result is used.
     */
    @NonNull
    public ZljRefreshLayout getRootView() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2281, new Class[0], View.class);
        if (result.isSupported) {
            return (View) result.result;
        } else {
            return getRootView();
        }
    }

}
