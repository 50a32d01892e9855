/*
 * Serves a SwipeMenuLayout as the root of a view binding. getRoot first offers the call to the
 * Robust PatchProxy, and only when no patch reports it as supported does it fall back to
 * getSwipeMenuLayout, which returns the stored rootView.
 */
package com.ralbenor.module_user.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.ralbenor.zljuicommentmodule.view.swipermenu.SwipeMenuLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class UserItemManagerAddressBinding implements ViewBinding {

    @NonNull
    private SwipeMenuLayout rootView;

    public static ChangeQuickRedirect changeQuickRedirect;


    @NonNull
    public SwipeMenuLayout getSwipeMenuLayout() {

        return rootView;

    }


    @Override
    @NonNull

    public View getRoot() {
        // The empty Object and Class arrays describe a call without arguments, and View.class is
        // the expected result type, which is why proxy.result is cast to View.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect,false,28884,new Class[0],View.class);

        if (proxy.isSupported) {
            return (View) proxy.result;
        } else {
            return getSwipeMenuLayout();
        }

    }
}
