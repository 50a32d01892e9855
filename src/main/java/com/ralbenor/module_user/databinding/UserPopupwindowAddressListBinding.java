/*
 * Exposes a ConstraintLayout as the root of a view binding. getRoot routes through the Robust
 * PatchProxy and uses getConstraintLayout, which returns rootView, only when the proxy does not
 * report the call as supported.
 */
package com.ralbenor.module_user.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class UserPopupwindowAddressListBinding implements ViewBinding {

    @NonNull
    private ConstraintLayout rootView;

    public static ChangeQuickRedirect changeQuickRedirect;


    @NonNull
    public ConstraintLayout getConstraintLayout() {

        return rootView;
    }

    @Override
    @NonNull

    public View getRoot() {
        // The call is described to the proxy as an instance method with no arguments returning
        // View, matching the cast applied to proxy.result.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28904, new Class[0], View.class);


        if (proxy.isSupported) {
            return (View) proxy.result;
        } else {
            return getConstraintLayout();
        }

    }
}
