/*
 * Keeps the RelativeLayout root of a layout for view binding, returning it from getRoot() unless
 * the Robust PatchProxy reports a supported result of its own.
 */
package com.ralbenor.hdphone.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class FragmentNewHomeV5Binding implements ViewBinding {
    @NonNull
    private RelativeLayout rootView;

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Concrete-typed access to the root; getRoot() returns View and passes through the proxy
     * first.
     */
    @NonNull
    public RelativeLayout getRootView() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2289, new Class[0], View.class);
        if (result.isSupported) {
            return (View) result.result;
        } else {
            return getRootView();
        }
    }

}
