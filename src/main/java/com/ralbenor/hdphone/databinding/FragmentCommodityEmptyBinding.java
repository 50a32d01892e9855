/*
 * Wraps the ConstraintLayout root of a layout for view binding. getRoot() first offers the call to
 * the Robust PatchProxy with the static changeQuickRedirect and otherwise returns the rootView
 * field through getRootView().
 */
package com.ralbenor.hdphone.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class FragmentCommodityEmptyBinding implements ViewBinding {
    @NonNull
    private ConstraintLayout rootView;

    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public ConstraintLayout getRootView() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2217, new Class[0], View.class);
        // A supported proxy result is cast to View and returned instead of the stored root.
        if (result.isSupported) {
            return (View) result.result;
        } else {
            return getRootView();
        }
    }

}
