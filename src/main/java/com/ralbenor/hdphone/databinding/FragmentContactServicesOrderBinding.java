/*
 * View-binding holder whose root is a LinearLayout; the ViewBinding getRoot() result comes from
 * the Robust PatchProxy when it reports support, else from the private rootView field.
 */
package com.ralbenor.hdphone.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class FragmentContactServicesOrderBinding implements ViewBinding {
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
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2225, new Class[0], View.class);
        // isSupported decides the path: true returns the proxy's value cast to View, false uses
        // getRootView().
        if (result.isSupported) {
            return (View) result.result;
        } else {
            return getRootView();
        }
    }

}
