/*
 * Exposes a LinearLayout root through ViewBinding; getRoot() asks the Robust PatchProxy first and
 * falls back to getRootView().
 */
package com.ralbenor.hdphone.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class FragmentCustomerLogisticsListBinding implements ViewBinding {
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
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2237, new Class[0], View.class);
        if (result.isSupported) {
            // The proxy result is held as a general object, so this cast is what makes a supported
            // result usable as the root; a value that is not a View would throw ClassCastException
            // here.
            return (View) result.result;
        } else {
            return getRootView();
        }
    }

}
