/*
 * Wraps a ShadowLayout as the root of a view binding. getRoot answers through the Robust
 * PatchProxy when a patch handles the call, and through getShadowLayout otherwise.
 */
package com.ralbenor.module_user.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.ralbenor.platformsdk.util.ShadowLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class UserPopupwindowAddressLenovoListBinding implements ViewBinding {

    @NonNull
    private ShadowLayout rootView;

    public static ChangeQuickRedirect changeQuickRedirect;


    @NonNull
    public ShadowLayout getShadowLayout() {

        return rootView;
    }

    @Override
    @NonNull

    public View getRoot() {
        // isSupported decides the path: true returns the patch's result cast to View, and false
        // returns the stored ShadowLayout unchanged.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect,false,28896,new Class[0],View.class);
        if (proxy.isSupported) {
            return (View) proxy.result;
        } else {
            return getShadowLayout();
        }

    }
}
