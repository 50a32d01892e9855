/*
 * Exposes a RelativeLayout root through ViewBinding; getRoot asks PatchProxy for a replacement
 * View first and otherwise returns the layout from getRootRelativeLayout.
 */
package com.ralbenor.hdphone.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class ActivityBrandSortBinding implements ViewBinding {
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    private RelativeLayout rootView;

    @NonNull
    public RelativeLayout getRootRelativeLayout() {
        return rootView;
    }

    /**
     * A supported PatchProxy result is cast to View and returned instead of the stored layout.
     */
    @Override
    @NonNull
    public View getRoot() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1103, new Class[0], View.class);
        return proxy.isSupported ? (View) proxy.result : getRootRelativeLayout();
    }
}
