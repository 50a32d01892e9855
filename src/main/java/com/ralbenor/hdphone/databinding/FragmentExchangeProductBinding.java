/*
 * Binding holder whose root is a StatusView from the platform SDK; getRoot() hands back a View
 * taken from the Robust PatchProxy when supported, otherwise from getRootView().
 */
package com.ralbenor.hdphone.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.ralbenor.platformsdk.ui.base.view.statusview.StatusView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class FragmentExchangeProductBinding implements ViewBinding {
    @NonNull
    private StatusView rootView;

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Gives the root as StatusView so its own methods can be called without a cast; on the
     * fallback path getRoot() returns this same field as View.
     */
    @NonNull
    public StatusView getRootView() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2249, new Class[0], View.class);
        if (result.isSupported) {
            return (View) result.result;
        } else {
            return getRootView();
        }
    }

}
