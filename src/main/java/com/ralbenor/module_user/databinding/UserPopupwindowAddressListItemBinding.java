/*
 * Returns a LinearLayout as the root of a view binding, letting a supported Robust patch result
 * take precedence over getLinearLayout in getRoot.
 */
package com.ralbenor.module_user.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class UserPopupwindowAddressListItemBinding implements ViewBinding {

    @NonNull
    private LinearLayout rootView;

    public static ChangeQuickRedirect changeQuickRedirect;


    @NonNull
    public LinearLayout getLinearLayout() {
        return rootView;
    }

    @Override
    @NonNull

    public View getRoot() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect,false,28908,new Class[0],View.class);


        // One expression picks the source: the patch result when isSupported is true, otherwise
        // the stored rootView via getLinearLayout.
        return proxy.isSupported ? (View) proxy.result : this.getLinearLayout();
    }
}
