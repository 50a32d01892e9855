/*
 * Binding holder whose root is an ObserverScrollFragmentLayout from the platform SDK; getRoot()
 * returns it as a View unless the Robust PatchProxy reports a supported result.
 */
package com.ralbenor.hdphone.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.ralbenor.platformsdk.ui.base.view.slidingViews.ObserverScrollFragmentLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class FragmentCustomerServicesBinding implements ViewBinding {
    @NonNull
    private ObserverScrollFragmentLayout rootView;

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Typed accessor: callers needing ObserverScrollFragmentLayout methods use this instead of
     * getRoot(), which widens the type to View and may return the proxy's value.
     */
    @NonNull
    public ObserverScrollFragmentLayout getRootView() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2241, new Class[0], View.class);
        if (result.isSupported) {
            return (View) result.result;
        } else {
            return getRootView();
        }
    }

}
